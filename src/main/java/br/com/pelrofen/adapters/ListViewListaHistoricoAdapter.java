/*
 * Shows each Lista with its name, its date and a purchase total fetched through
 * DAOItensLista.totalLista for the list's id. The steps and the listviewlistaadapter layout are
 * the same as in ListViewListaAdapter, so the rows of both adapters look identical. The total is
 * formatted as default-locale currency by formataDecimal.
 */
package br.com.pelrofen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.pelrofen.R;
import br.com.pelrofen.dao.DAOItensLista;
import br.com.pelrofen.pojo.Lista;

import java.text.NumberFormat;
import java.util.List;

public class ListViewListaHistoricoAdapter extends BaseAdapter
{
	private Context contexto;
	private List <Lista> lista;
	/**
	 * Set from DAOItensLista.getInstance at the start of each getView call, and read only inside
	 * that method.
	 */
	private DAOItensLista dc;

	/**
	 * Construtor
	 * 
	 * @param contexto
	 * @param lista
	 */
	public ListViewListaHistoricoAdapter(Context contexto, List <Lista> lista) 
	{
		this.contexto = contexto;
		this.lista = lista;
	}//ListViewListaHistoricoAdapter

	@Override
	public int getCount() 
	{
		return lista.size();
	}//getCount

	@Override
	public Object getItem(int position) 
	{
		return lista.get(position);
	}//getItem

	@Override
	public long getItemId(int position) 
	{
		return position;
	}//getItemId

	@Override
	public View getView(int position, View view, ViewGroup parent) 
	{
		dc = DAOItensLista.getInstance(contexto);
		final Lista l = lista.get(position);
		
		LayoutInflater inflater = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call inflates a fresh row from the layout shared with ListViewListaAdapter,
		// discarding the recycled view.
		view = inflater.inflate(R.layout.listviewlistaadapter, null);
		
		TextView nomeLista = (TextView)view.findViewById(R.id.nomeListaTextView);
		nomeLista.setText(l.getNomeLista());
		
		TextView dataLista = (TextView)view.findViewById(R.id.dataListaTextView);
		dataLista.setText("Data: " + l.getDataLista());
		
		TextView valorTotal = (TextView)view.findViewById(R.id.valotTotalTextView);
		// The total is fetched per row by list id; for example, a result of 8.0 under a US locale
		// shows as "Valor Total da Compra: $8.00".
		valorTotal.setText("Valor Total da Compra: " + formataDecimal(dc.totalLista(l.getIdLista())));
		
		return view;
	}//getView
	
	/**
	 * Formata um numero no padrão monetário da localidade padrão
	 * 
	 * @param valor valor a formatar
	 * @return valor formatado
	 */
	private String formataDecimal(double valor)
	{
		// A default-locale currency formatter is created on every call.
		NumberFormat money = NumberFormat.getCurrencyInstance();
		String formatado = money.format(valor);
		
		return formatado;
	}//formataDecimal

}//ListViewListaHistoricoAdapter

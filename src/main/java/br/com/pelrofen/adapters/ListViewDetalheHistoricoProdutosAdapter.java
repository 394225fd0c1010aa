/*
 * Renders each ProdutosDetalheHistorico in the given list as one row, showing list name, list
 * date, quantity, unit value and total value. The list is kept by reference, so count, items and
 * rows follow its current contents, and ids are just positions. Money values pass through
 * formataDecimal, which uses the default-locale currency format. Even-numbered rows are drawn in
 * green.
 */
package br.com.pelrofen.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.pelrofen.R;
import br.com.pelrofen.pojo.ProdutosDetalheHistorico;

import java.text.NumberFormat;
import java.util.List;

public class ListViewDetalheHistoricoProdutosAdapter extends BaseAdapter
{
	private Context contexto;
	private List<ProdutosDetalheHistorico> produtos;

	public ListViewDetalheHistoricoProdutosAdapter(Context contexto, List<ProdutosDetalheHistorico> produtos) 
	{
		this.contexto = contexto;
		this.produtos = produtos;
	}//ListViewDetalheHistoricoProdutosAdapter

	@Override
	public int getCount() 
	{
		return produtos.size();
	}//getCount

	@Override
	public Object getItem(int position) 
	{
		return produtos.get(position);
	}//getItem

	@Override
	public long getItemId(int position) 
	{
		return position;
	}//getItemId

	@Override
	public View getView(int position, View view, ViewGroup parent) 
	{
		// The recycled view passed in is ignored and a new row is inflated on every call, so
		// nothing set on an earlier row can carry over.
		final ProdutosDetalheHistorico p = produtos.get(position);
		
		LayoutInflater inflater = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.listviewdetalhehistoricoprodutosadapter, null);
		
		TextView nomeLista = (TextView)view.findViewById(R.id.nomeListaTextView);
		nomeLista.setText(p.getNomeLista());
		
		TextView dataLista = (TextView)view.findViewById(R.id.dataListaTextView);
		dataLista.setText(p.getDataLista());
		
		TextView qtde = (TextView)view.findViewById(R.id.qtdeTextView);
		// Quantity uses Double.toString rather than the currency format, so a quantity of 2
		// appears as "Qtde: 2.0".
		qtde.setText("Qtde: " + Double.toString(p.getQtde()));
		
		TextView valorUnitario = (TextView)view.findViewById(R.id.valorUnitarioTextView);
		valorUnitario.setText("Valor Unitário: " + formataDecimal(p.getValorUnitario()));
		
		TextView valorTotal = (TextView)view.findViewById(R.id.valorTotalTextView);
		valorTotal.setText("Valor Total: " + formataDecimal(p.getValorTotal()));
		
		// Rows 0, 2, 4 and so on turn all five texts green (#00FF00); odd rows keep the layout's
		// colours, which holds only because each row is freshly inflated.
		if ((position%2) == 0)
		{
			nomeLista.setTextColor(Color.parseColor("#00FF00"));
			dataLista.setTextColor(Color.parseColor("#00FF00"));
			qtde.setTextColor(Color.parseColor("#00FF00"));
			valorUnitario.setTextColor(Color.parseColor("#00FF00"));
			valorTotal.setTextColor(Color.parseColor("#00FF00"));
		}//if
		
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
		// A new currency formatter is built on each call from the default locale; with a US
		// locale, for example, 12.5 becomes $12.50.
		NumberFormat money = NumberFormat.getCurrencyInstance();
		String formatado = money.format(valor);
		
		return formatado;
	}//formataDecimal

}//ListViewDetalheHistoricoProdutosAdapter

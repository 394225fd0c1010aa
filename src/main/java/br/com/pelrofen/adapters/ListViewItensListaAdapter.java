/*
 * Presents each ItensLista as a row with product name, order, quantity, total value and a purchase
 * status line. The total comes from the item's calculaValorTotal and is formatted as
 * default-locale currency by formataDecimal. When getComprado is anything but 0, the status reads
 * "Item não comprado" and all five texts turn green. A value of 0 shows "Item já comprado" and
 * keeps the layout colours.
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
import br.com.pelrofen.pojo.ItensLista;

import java.text.NumberFormat;
import java.util.List;

public class ListViewItensListaAdapter extends BaseAdapter
{
	private Context contexto;
	private List <ItensLista> itens;

	/**
	 * Construtor
	 * 
	 * @param contexto
	 * @param itens
	 */
	public ListViewItensListaAdapter(Context contexto, List <ItensLista> itens) 
	{
		this.contexto = contexto;
		this.itens = itens;
	}//ListViewItensListaAdapter

	@Override
	public int getCount() 
	{
		return itens.size();
	}//getCount

	@Override
	public Object getItem(int position) 
	{
		return itens.get(position);
	}//getItem

	@Override
	public long getItemId(int position) 
	{
		return position;
	}//getItemId

	@Override
	public View getView(int position, View view, ViewGroup parent) 
	{
		// A fresh row is inflated on each call and the passed view is discarded, so the green
		// colouring set for one item never reaches another row.
		final ItensLista i = itens.get(position);
		
		LayoutInflater inflater = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.listviewitenslistaadapter, null);
		
		TextView item = (TextView)view.findViewById(R.id.itemTextView);
		item.setText(i.getNomeProduto());
		
		TextView ordem = (TextView)view.findViewById(R.id.ordemTextView);
		ordem.setText("Ordem: " + i.getOrdemAlfa());
		
		TextView qtde = (TextView)view.findViewById(R.id.qtdeTextView);
		// Quantity is printed with Double.toString followed by the unit suffix, so 3 shows as "3.0
		// qtde(s)".
		qtde.setText(Double.toString(i.getQtde()) + " qtde(s)");
		
		TextView valorTotal = (TextView)view.findViewById(R.id.valorTotalTextView);
		valorTotal.setText(formataDecimal(i.calculaValorTotal()));
		
		TextView comprado = (TextView)view.findViewById(R.id.compradoTextView);
		// Only the exact value 0 takes this first branch; every other value, including negatives,
		// takes the green branch.
		if (i.getComprado() == 0)
			comprado.setText("Item já comprado");
		else
		{
			comprado.setText("Item não comprado");
			comprado.setTextColor(Color.parseColor("#00FF00"));
			item.setTextColor(Color.parseColor("#00FF00"));
			qtde.setTextColor(Color.parseColor("#00FF00"));
			valorTotal.setTextColor(Color.parseColor("#00FF00"));
			ordem.setTextColor(Color.parseColor("#00FF00"));
		}//if-else
		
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
		NumberFormat money = NumberFormat.getCurrencyInstance();
		String formatado = money.format(valor);
		
		return formatado;
	}//formataDecimal

}//ListViewItensListaAdapter

/*
 * Shows each ProdutosHistorico in the given list as a row with the product name and its lowest,
 * suggested and highest values, all formatted as default-locale currency. The adapter reads the
 * list it was given directly, so rows follow that list's contents, and ids are plain positions.
 */
package br.com.pelrofen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.pelrofen.R;
import br.com.pelrofen.pojo.ProdutosHistorico;

import java.text.NumberFormat;
import java.util.List;

public class ListViewHistoricoProdutosAdapter extends BaseAdapter
{
	private Context contexto;
	private List<ProdutosHistorico> produtos;

	public ListViewHistoricoProdutosAdapter(Context contexto, List<ProdutosHistorico> produtos) 
	{
		this.contexto = contexto;
		this.produtos = produtos;
	}//ListViewHistoricoProdutosAdapter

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
		// Each call inflates a fresh row and ignores the recycled view, so every row is rebuilt
		// entirely from the item at this position.
		final ProdutosHistorico p = produtos.get(position);
		
		LayoutInflater inflater = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.listviewhistoricoprodutosadapter, null);
		
		TextView nomeProduto = (TextView)view.findViewById(R.id.produtoTextView);
		nomeProduto.setText(p.getNomeProduto());
		
		TextView menorValor = (TextView)view.findViewById(R.id.menorValorTextView);
		// The three money lines share one pattern of label prefix plus formataDecimal output; for
		// example, 4.99 in a US locale gives "Menor Valor: $4.99".
		menorValor.setText("Menor Valor: " + formataDecimal(p.getMenorValor()));
		
		TextView precoSugerido = (TextView)view.findViewById(R.id.precoSugeridoTextView);
		precoSugerido.setText("Preço Sugerido: " + formataDecimal(p.getPrecoSugerido()));
		
		TextView maiorValor = (TextView)view.findViewById(R.id.maiorValorTextView);
		maiorValor.setText("Maior Valor: " + formataDecimal(p.getMaiorValor()));
		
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
		// The currency formatter for the default locale is created anew on each call rather than
		// kept in a field.
		NumberFormat money = NumberFormat.getCurrencyInstance();
		String formatado = money.format(valor);
		
		return formatado;
	}//formataDecimal

}//ListViewHistoricoProdutosAdapter

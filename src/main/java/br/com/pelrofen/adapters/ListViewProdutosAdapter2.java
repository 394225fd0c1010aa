/*
 * Read-only variant of ListViewProdutosAdapter: it shows the same name, order, quantity and price
 * lines from its own layout, but has no checkbox, no selection write-back and no view holder.
 * Prices are formatted as default-locale currency by formataDecimal, and ids are plain positions.
 */
package br.com.pelrofen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.pelrofen.R;
import br.com.pelrofen.pojo.Produtos;

import java.text.NumberFormat;
import java.util.List;

public class ListViewProdutosAdapter2 extends BaseAdapter
{
	private Context contexto;
	private List <Produtos> produtos;

	/**
	 * Construtor
	 * 
	 * @param contexto
	 * @param produtos
	 */
	public ListViewProdutosAdapter2(Context contexto, List <Produtos> produtos) 
	{
		this.contexto = contexto;
		this.produtos = produtos;
	}//ListViewProdutosAdapter2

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
		// Each call inflates a new row and ignores the recycled view, so all four text views are
		// looked up again for every row displayed.
		final Produtos p = produtos.get(position);
		
		LayoutInflater inflater = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.listviewprodutosadapter2, null);
		
		TextView nomeProduto = (TextView)view.findViewById(R.id.produtoTextView);
		nomeProduto.setText(p.getNomeProduto());
		
		TextView ordem = (TextView)view.findViewById(R.id.ordemTextView);
		ordem.setText("Ordem Apresentação: " + p.getOrdemAlfa());
		
		TextView qtdeSugerida = (TextView)view.findViewById(R.id.qtdeSugeridaTextView);
		// Suggested quantity uses Double.toString, so 1 shows as "Qtde: 1.0", while the price goes
		// through the currency formatter.
		qtdeSugerida.setText("Qtde: " + Double.toString(p.getQtdeSugerida()));
		
		TextView precoSugerido = (TextView)view.findViewById(R.id.precoSugeridoTextView);
		precoSugerido.setText("Preço Sugerido: " + formataDecimal(p.getPrecoSugerido()));
		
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
		// A currency formatter for the default locale is built on each call; for example, 0.5
		// under a US locale gives $0.50.
		NumberFormat money = NumberFormat.getCurrencyInstance();
		String formatado = money.format(valor);
		
		return formatado;
	}//formataDecimal

}//ListViewProdutosAdapter2

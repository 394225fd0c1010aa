/*
 * Shows each Produtos with its name, order, suggested quantity, suggested price and a checkbox,
 * and writes checkbox clicks back into the Produtos object through setSelecao. Unlike the other
 * adapters in this package, it reuses recycled rows, looking up their child views once into a
 * ViewHolder stored as the row's tag. The click listener is attached once per inflated row and
 * finds its product through the checkbox's own tag, which getView resets to the current item on
 * every bind.
 */
package br.com.pelrofen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import br.com.pelrofen.R;
import br.com.pelrofen.pojo.Produtos;

import java.text.NumberFormat;
import java.util.List;

public class ListViewProdutosAdapter extends BaseAdapter
{
	private Context contexto;
	private List <Produtos> produtos;

	/**
	 * Construtor
	 * 
	 * @param contexto
	 * @param produtos
	 */
	public ListViewProdutosAdapter(Context contexto, List <Produtos> produtos) 
	{
		this.contexto = contexto;
		this.produtos = produtos;
	}//ListViewProdutosAdapter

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

	/**
	 * Caches a row's child views so that a recycled row skips findViewById; getView stores it as
	 * the row's tag and reads it back in the else branch.
	 */
	private class ViewHolder
	{
		TextView nomeProduto;
		TextView ordem;
		TextView qtdeSugerida;
		TextView precoSugerido;
		CheckBox selecao;
	}//ViewHolder

	@Override
	public View getView(int position, View view, ViewGroup parent) 
	{
		final ViewHolder holder;
		
		if (view == null)
		{
			LayoutInflater inflater = (LayoutInflater) contexto.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.listviewprodutosadapter, null);
			holder = new ViewHolder();
			
			holder.nomeProduto = (TextView)view.findViewById(R.id.produtoTextView);
			holder.ordem = (TextView)view.findViewById(R.id.ordemTextView);
			holder.qtdeSugerida = (TextView)view.findViewById(R.id.qtdeSugeridaTextView);
			holder.precoSugerido = (TextView)view.findViewById(R.id.precoSugeridoTextView);
			holder.selecao = (CheckBox)view.findViewById(R.id.selecaoCheckBox);
			view.setTag(holder);
			
			// The listener cannot capture a fixed product, since this row will later display
			// others; it reads the Produtos from the checkbox's tag at click time instead.
			holder.selecao.setOnClickListener
			(
				new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						CheckBox checkBox = (CheckBox)v; 
						Produtos produtos = (Produtos)checkBox.getTag();       
						produtos.setSelecao(checkBox.isChecked());
					}// onClick
				}//onClickListener
			);
		}//if
		else
			holder = (ViewHolder)view.getTag();
		
		final Produtos p = produtos.get(position);
		
		holder.nomeProduto.setText(p.getNomeProduto());
		holder.ordem.setText("Ordem Apresentação: " + p.getOrdemAlfa());
		holder.qtdeSugerida.setText("Qtde: " + Double.toString(p.getQtdeSugerida()));
		holder.precoSugerido.setText("Preço Sugerido: " + formataDecimal(p.getPrecoSugerido()));
		holder.selecao.setText("");
		// The tick is restored from the product on every bind because a recycled row still shows
		// the previous product's state; setChecked does not fire the click listener, so this write
		// does not call setSelecao.
		holder.selecao.setChecked(p.getSelecao());
		// This tag must be refreshed on every bind, or a click would update the product that
		// previously occupied this row.
		holder.selecao.setTag(p);
		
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

}//ListViewProdutosAdapter

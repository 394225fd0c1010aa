/*
 * Supplies a fixed set of five menu cells, each a label and an icon inflated from the icon layout.
 * getCount fixes the size at five, and getItem and getItemId simply echo the position. getView
 * maps each position from 0 to 4 to its own text and drawable through a switch.
 */
package br.com.pelrofen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.pelrofen.R;

public class ImageAdapter extends BaseAdapter 
{
	private Context context;

	public ImageAdapter(Context c) 
	{
		context = c;
	}//ImageAdapter
	
	@Override
	public int getCount() 
	{
		// This count must match the switch cases in getView; with a count above 5, the extra cells
		// would keep whatever label and icon a recycled view last held, or the layout defaults.
		return 5;
	}//getCount

	@Override
	public Object getItem(int position) 
	{
		// There is no backing data, so the position itself serves as both item and id.
		return position;
	}//getItem

	@Override
	public long getItemId(int position) 
	{
		return position;
	}//getItemId

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		View view = convertView;
		
		// A cell is inflated only when there is no recycled convertView to reuse. Label and icon
		// are set for this position either way.
		if (view == null)
		{
			view = LayoutInflater.from(context).inflate(R.layout.icon, null);
		}//if
			
			TextView texto = (TextView)view.findViewById(R.id.icon_text);
			
			// Every case looks up the same icon_image view; only the label text and the drawable
			// resource differ per position.
			switch (position)
			{
				case 0:
				{
					texto.setText("Minhas Listas");
					ImageView imagem = (ImageView)view.findViewById(R.id.icon_image);
					imagem.setImageResource(R.drawable.ic_menu_compose);
				}
				break;
				case 1:
				{
					texto.setText("Compras Feitas");
					ImageView imagem = (ImageView)view.findViewById(R.id.icon_image);
					imagem.setImageResource(R.drawable.ic_menu_month);
				}
				break;
				case 2:
				{
					texto.setText("Histórico de Produtos");
					ImageView imagem = (ImageView)view.findViewById(R.id.icon_image);
					imagem.setImageResource(R.drawable.ic_menu_day);
				}
				break;
				case 3:
				{
					texto.setText("Produtos");
					ImageView imagem = (ImageView)view.findViewById(R.id.icon_image);
					imagem.setImageResource(R.drawable.ic_menu_manage);
				}
				break;
				case 4:
				{
					texto.setText("Sobre");
					ImageView imagem = (ImageView)view.findViewById(R.id.icon_image);
					imagem.setImageResource(R.drawable.ic_menu_help);
				}
				break;
			}//switch
		
		return view;
	}//getView

}//ImageAdapter

/*
 * Shows the main menu as a grid of images from ImageAdapter and opens a different screen for each
 * tapped cell. Analytics tracking starts and stops with the activity.
 */
package br.com.pelrofen.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import br.com.pelrofen.R;
import br.com.pelrofen.adapters.ImageAdapter;

import com.google.analytics.tracking.android.EasyTracker;

import greendroid.app.GDActivity;

public class Principal extends GDActivity {
	/**
	 * Holds only the most recent navigation intent; it is rebuilt on every tap.
	 */
	private Intent intencao;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarContentView(R.layout.principal);
		getGDActionBar().setBackgroundColor(getResources().getColor(R.color.preto));
		GridView gridViewOpcoes = (GridView) findViewById(R.id.gridViewPrincipal);
		gridViewOpcoes.setAdapter(new ImageAdapter(this));

		gridViewOpcoes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Positions follow ImageAdapter's item order: 0 opens ListLista, 1
				// ListListaHistorico, 2 ListHistoricoProdutos, 3 ListProdutos and 4 Sobre; any
				// other position is ignored. Reordering the adapter's items requires changing
				// these cases to match.
				switch (position) {
				case 0:
					intencao = new Intent(v.getContext(), ListLista.class);
					startActivity(intencao);
					break;
				case 1:
					intencao = new Intent(v.getContext(), ListListaHistorico.class);
					startActivity(intencao);
					break;
				case 2:
					intencao = new Intent(v.getContext(), ListHistoricoProdutos.class);
					startActivity(intencao);
					break;
				case 3:
					intencao = new Intent(v.getContext(), ListProdutos.class);
					startActivity(intencao);
					break;
				case 4:
					intencao = new Intent(v.getContext(), Sobre.class);
					startActivity(intencao);
					break;
				default:
					break;
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}

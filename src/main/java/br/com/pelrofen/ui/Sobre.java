package br.com.pelrofen.ui;

import android.os.Bundle;

import br.com.pelrofen.R;

import greendroid.app.GDActivity;

/**
 * About screen: the app's name and what it is for.
 */
public class Sobre extends GDActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarContentView(R.layout.sobre);
		getGDActionBar().setBackgroundColor(getResources().getColor(R.color.preto));
		getGDActionBar().setTitle("Sobre");
	}
}

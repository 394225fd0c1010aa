/*
 * Shows the purchase history of one product. It expects string extras idProduto and nomeProduto,
 * as ListHistoricoProdutos sends them, and puts the name in a header. The list is reloaded from
 * DAOProdutosDetalheHistorico in onResume. Start and stop are reported to EasyTracker.
 */
package br.com.pelrofen.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import br.com.pelrofen.R;
import br.com.pelrofen.adapters.ListViewDetalheHistoricoProdutosAdapter;
import br.com.pelrofen.dao.DAOProdutosDetalheHistorico;
import br.com.pelrofen.pojo.ProdutosDetalheHistorico;

import com.google.analytics.tracking.android.EasyTracker;

import greendroid.app.GDActivity;

import java.util.List;

@SuppressLint("NewApi")
public class ListDetalheHistoricoProdutos extends GDActivity {

	private TextView nomeProduto;
	private ListView listaProdutos;
	private DAOProdutosDetalheHistorico dc;
	private int idProduto = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Captura estilo para action bar
		setActionBarContentView(R.layout.detalhehistoricoprodutos);
		getGDActionBar().setBackgroundColor(getResources().getColor(R.color.preto));
		getGDActionBar().setTitle("Histórico do Produto");
        
		Intent intencao = getIntent();
		Bundle parametros = intencao.getExtras();
		// idProduto arrives as a string and must be a decimal integer. A missing extras bundle or
		// key makes this line throw.
		idProduto = Integer.parseInt(parametros.getString("idProduto"));
		
		dc = DAOProdutosDetalheHistorico.getInstance(this);
		nomeProduto = (TextView) findViewById(R.id.produtoTextView);
		nomeProduto.setText(parametros.getString("nomeProduto"));
		
		listaProdutos = (ListView) findViewById(R.id.produtosDetalheHistoricoListView);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate refreshes the list each time the screen comes back
		// from another one.
		carregaLista();
	}
	
	private void carregaLista() {
		List<ProdutosDetalheHistorico> lista = dc.listarHistorico(idProduto);
		listaProdutos.setAdapter(new ListViewDetalheHistoricoProdutosAdapter(this, lista));
	}
	
	//Implementação do Google Analytics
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

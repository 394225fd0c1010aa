/*
 * Lists every product with its lowest and highest recorded price, filtered live by a search box.
 * Each text change and each onResume goes through carregaListaOtimizada, which queries
 * DAOProdutosHistorico and replaces the adapter. Tapping a row opens ListDetalheHistoricoProdutos
 * for that product.
 */
package br.com.pelrofen.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import br.com.pelrofen.R;
import br.com.pelrofen.adapters.ListViewHistoricoProdutosAdapter;
import br.com.pelrofen.dao.DAOProdutosHistorico;
import br.com.pelrofen.pojo.ProdutosHistorico;

import com.google.analytics.tracking.android.EasyTracker;

import greendroid.app.GDActivity;

import java.util.List;

@SuppressLint("NewApi")
public class ListHistoricoProdutos extends GDActivity implements AdapterView.OnItemClickListener{

	private ListView listaProdutos;
	private EditText pesquisaProdutosEditText;
	private DAOProdutosHistorico dc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Captura estilo para action bar
		setActionBarContentView(R.layout.historicoprodutos);
		getGDActionBar().setBackgroundColor(getResources().getColor(R.color.preto));
		getGDActionBar().setTitle("Histórico Produtos");

		dc = DAOProdutosHistorico.getInstance(this);

		listaProdutos = (ListView) findViewById(R.id.produtosHistoricoListView);
		pesquisaProdutosEditText = (EditText) findViewById(R.id.pesquisarProdutoEditText);

		// Only onTextChanged acts. Every keystroke reruns the query, so the list follows the box
		// as the user types.
		pesquisaProdutosEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				carregaListaOtimizada();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void carregaListaOtimizada() {
		// An empty box reloads the full list. A non-empty box that contains an apostrophe runs no
		// query, so the list keeps showing the last result.
		if (pesquisaProdutosEditText.length() != 0) {
			if (!pesquisaProdutosEditText.getText().toString().contains("'")) {
				carregaLista(pesquisaProdutosEditText.getText().toString());
			}
		} else {
			carregaLista("");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		carregaListaOtimizada();
	}

	private void carregaLista(String nomeProduto) {		
		List<ProdutosHistorico> lista = dc.listarHistorico(nomeProduto);
		
		listaProdutos.setAdapter(new ListViewHistoricoProdutosAdapter(this, lista));
		// The listener is set again on each reload along with the new adapter; it is this same
		// activity each time.
		listaProdutos.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long arg3) {

		// The row is taken from the current adapter, so position refers to the filtered list on
		// screen.
		ProdutosHistorico produtoSelecionado = (ProdutosHistorico) listaProdutos.getAdapter().getItem(position);
		Intent intencao = new Intent(this, ListDetalheHistoricoProdutos.class);
		Bundle parametros = new Bundle();
		// The id is sent as a string because ListDetalheHistoricoProdutos reads it with getString
		// and parses it.
		parametros.putString("idProduto", Integer.toString(produtoSelecionado.getIdProduto()));
		parametros.putString("nomeProduto", produtoSelecionado.getNomeProduto());		
		intencao.putExtras(parametros);
		startActivity(intencao);			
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

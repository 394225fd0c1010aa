/*
 * Shows the product catalogue in a ListView and lets the user narrow it, re-sort it or open an
 * entry. Every load goes through DAOProdutos and builds a fresh ListViewProdutosAdapter2, either
 * from listar with an order code or from pesquisarNome with the typed text. The search watcher,
 * the action bar items and onResume all trigger these reloads. Both an item tap and the Add item
 * open ManutencaoProduto with an idProduto extra, and onStart and onStop report the screen's
 * visible span to EasyTracker.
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
import br.com.pelrofen.adapters.ListViewProdutosAdapter2;
import br.com.pelrofen.dao.DAOProdutos;
import br.com.pelrofen.pojo.Produtos;

import com.google.analytics.tracking.android.EasyTracker;

import greendroid.app.GDActivity;
import greendroid.widget.ActionBarItem;

import java.util.List;

@SuppressLint("NewApi")
public class ListProdutos extends GDActivity implements AdapterView.OnItemClickListener {
	
	private ListView listaProdutos;
	private EditText pesquisaProdutosEditText;
	private DAOProdutos dc;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarContentView(R.layout.produtos);
		
		getGDActionBar().setBackgroundColor(getResources().getColor(R.color.preto));
		getGDActionBar().setTitle("Produtos");
		
		// Adiciona os menus
		addActionBarItem(ActionBarItem.Type.Add, 1);
        addActionBarItem(ActionBarItem.Type.SortAlphabetically, 2);
        addActionBarItem(ActionBarItem.Type.SortBySize, 3);
		
        // dc must be set here because onResume runs right after onCreate and immediately calls
        // carregaLista through it.
        dc = DAOProdutos.getInstance(this);
        
        listaProdutos = (ListView) findViewById(R.id.produtosListView);
        
        pesquisaProdutosEditText = (EditText) findViewById(R.id.pesquisarProdutoEditText);            
        pesquisaProdutosEditText.addTextChangedListener(filtroTextoWatcher);
        
	}
	
	@Override
	protected void onResume() {
		 super.onResume();		 
		 // Reloads with order 1 on every return to the screen, so changes made in
		 // ManutencaoProduto appear; it also drops any search filter or order-5 sort, although the
		 // search box keeps its text.
		 carregaLista(1);
	}
	
	private TextWatcher filtroTextoWatcher = new TextWatcher() {
	 
	// Quando o texto mudar, ele irá dar sequencia no filtro...
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {							
		// Empty text restores the full list in order 1. Text containing a single quote leaves the
		// current list as it was, and any other text replaces the list with the pesquisarNome
		// results.
		if (pesquisaProdutosEditText.length()!=0) {								    	 				    								
			if (pesquisaProdutosEditText.length()!=0 && ! pesquisaProdutosEditText.getText().toString().contains("'")) {				
				carregarEncontrados(pesquisaProdutosEditText.getText().toString());
			}
		} 
		else {
			carregaLista(1);
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,	int after) {				
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
	};	
		
	private void carregaLista(int ordem) {
	
		// Carrega todos os Produtos
		List<Produtos> lista = dc.listar(ordem);		
		// The click listener is attached again after each adapter swap. onItemClick reads the item
		// from the current adapter, so a tap on a filtered list maps to the filtered product.
		listaProdutos.setAdapter(new ListViewProdutosAdapter2(this, lista));
		listaProdutos.setOnItemClickListener(this);	
		
	}
	
	private void carregarEncontrados(String string) {
		
		List<Produtos> lista = dc.pesquisarNome(string);
		listaProdutos.setAdapter(new ListViewProdutosAdapter2(this, lista));
		listaProdutos.setOnItemClickListener(this);
				
	}

	@Override
	public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
		boolean ret = true;

		/* Trata a opcao selecionada na barra de acoes */
		switch (item.getItemId()) {
		case 1:
			Intent intencao = new Intent(this, ManutencaoProduto.class);
			Bundle parametros = new Bundle();
			// "-1" as idProduto requests a new product, whereas onItemClick sends the tapped
			// product's id.
			parametros.putString("idProduto", "-1");
			intencao.putExtras(parametros);
			startActivity(intencao);	
			break;
		case 2:
			carregaLista(1);
			break;
		case 3:
			// SortBySize maps to order code 5 and SortAlphabetically to code 1, the same code used
			// by onResume and the empty-search reset.
			carregaLista(5);
			break;
		default:
			// An unknown item id is reported as not handled by returning false.
			ret = false;
			break;
		}
		return ret;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long l) {
		Produtos produtoSelecionado = (Produtos)listaProdutos.getAdapter().getItem(position);
		
		Intent intencao = new Intent(this, ManutencaoProduto.class);
		Bundle parametros = new Bundle();
		parametros.putString("idProduto",Integer.toString(produtoSelecionado.getIdProduto()));
		parametros.putString("Produto", "");
		intencao.putExtras(parametros);
		startActivity(intencao);		
	}
	
	/******* Google Analytics **************************************/
	@Override
	public void onStart() {
	    super.onStart();
	    // Paired with activityStop in onStop, so EasyTracker records when this screen is visible.
	    EasyTracker.getInstance(this).activityStart(this);	    
	}
	
	@Override
	public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);	    
	}

}

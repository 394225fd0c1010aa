/*
 * Product search and picker that adds products to the list given by the idLista extra. The screen
 * shows all products, reloaded on resume, or those that match the search text. Action-bar items
 * reorder the products or add every selected product in one pass on a worker thread behind a
 * progress dialog. Tapping a single product adds it unless the list already holds it, and both
 * paths close the screen afterward. A button opens ManutencaoProduto to register a new product,
 * and criaItensLista builds each new list item from the product's suggested quantity and price.
 */
package br.com.pelrofen.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import br.com.pelrofen.R;
import br.com.pelrofen.adapters.ListViewProdutosAdapter;
import br.com.pelrofen.dao.DAOItensLista;
import br.com.pelrofen.dao.DAOProdutos;
import br.com.pelrofen.pojo.ItensLista;
import br.com.pelrofen.pojo.Produtos;

import com.google.analytics.tracking.android.EasyTracker;

import greendroid.app.GDActivity;
import greendroid.widget.ActionBarItem;

import java.util.List;

@SuppressLint("NewApi")
public class ListPesquisarProdutos extends GDActivity implements
		AdapterView.OnItemClickListener, Runnable {

	private ListView listaProdutos;
	private DAOProdutos dcProdutos;
	private DAOItensLista dcItensLista;
	private EditText pesquisaProdutosEditText;
	private ImageButton incluirProduto;
	/**
	 * Target list id from the caller's idLista extra; every insert and duplicate check uses it.
	 */
	private int idLista = -1;

	private ProgressDialog progressDialogSelecao;
	/**
	 * Built on the main thread together with the activity, so the dismiss in handleMessage runs
	 * there when run() posts its message.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			progressDialogSelecao.dismiss();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarContentView(R.layout.pesquisarprodutos);
		// configura a cor de fundo da barra de ferramentas
		getGDActionBar().setBackgroundColor(getResources().getColor(R.color.preto));
		// configura o texto do título da barra de ferramentas
		getGDActionBar().setTitle("Pesquisar");
		// Ids 1 to 3 are matched in onHandleActionBarItemClick.
		addActionBarItem(ActionBarItem.Type.SortAlphabetically, 1);
		addActionBarItem(ActionBarItem.Type.SortBySize, 2);
		addActionBarItem(ActionBarItem.Type.Compose, 3);

		Intent intencao = getIntent();
		Bundle parametros = intencao.getExtras();
		// The caller must send idLista as a decimal integer string, because parseInt throws on
		// anything else.
		idLista = Integer.parseInt(parametros.getString("idLista"));

		dcProdutos = DAOProdutos.getInstance(this);
		dcItensLista = DAOItensLista.getInstance(this);

		listaProdutos = (ListView) findViewById(R.id.pesquisarProdutosListView);

		incluirProduto = (ImageButton) findViewById(R.id.incluirProdutoImageButton);

		incluirProduto.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intencao = new Intent(ListPesquisarProdutos.this,
						ManutencaoProduto.class);
				Bundle parametros = new Bundle();
				parametros.putString("idProduto", "-1");
				// Also sends the current search text, which is empty when nothing was typed.
				parametros.putString("Produto", pesquisaProdutosEditText
						.getText().toString());
				intencao.putExtras(parametros);
				startActivity(intencao);
			}
		});

		pesquisaProdutosEditText = (EditText) findViewById(R.id.pesquisarProdutoEditText);
		pesquisaProdutosEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// An empty box restores the full list in order 1; text containing a single quote
				// leaves the current results in place.
				if (pesquisaProdutosEditText.length() == 0) {
					carregaLista(1);
				} else {
					if (!pesquisaProdutosEditText.getText().toString()
							.contains("'")) {
						carregarEncontrados(pesquisaProdutosEditText.getText()
								.toString());
					}
				}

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

	@Override
	protected void onResume() {
		super.onResume();
		carregaLista(1);
	}

	@Override
	public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
		boolean result = true;

		switch (item.getItemId()) {

		// Ids 1 and 2 reload with listar order codes 1 and 5, and both replace any search results
		// on screen.
		case 1:
			carregaLista(1);
			break;
		case 2:
			carregaLista(5);
			break;
		case 3:
			// Not cancelable, so it stays up until run() posts to the handler.
			progressDialogSelecao = ProgressDialog.show(this, "Aguarde...",
					"Incluindo Produtos na Lista", true, false);
			Thread copiarSelecionados = new Thread(this);
			copiarSelecionados.start();
			break;
		default:
			result = false;
		}

		return result;
	}

	@Override
	public void run() {
		// Walks the items in the adapter now shown, so after a search only the matching products
		// are considered.
		for (int i = 0; i < listaProdutos.getCount(); i++) {
			Produtos produto = (Produtos) listaProdutos.getAdapter()
					.getItem(i);
			// A product is inserted only if getSelecao is true and the list doesn't hold it yet;
			// for example, three selected products with one already on the list add two items.
			if (!dcItensLista.buscarProdutoLista(idLista,
					produto.getIdProduto())) {
				if (produto.getSelecao()) {
					criaItensLista(produto);
				}
			}
		}
		
		handler.sendEmptyMessage(0);
		// The screen closes once the message is posted, whatever was added.
		finish();
		
	}

	private void carregaLista(int ordem) {
		List<Produtos> lista = dcProdutos.listar(ordem);
		listaProdutos.setAdapter(new ListViewProdutosAdapter(this, lista));
		listaProdutos.setOnItemClickListener(this);

	}

	private void carregarEncontrados(String texto) {
		List<Produtos> lista = dcProdutos.pesquisarNome(texto);

		listaProdutos.setAdapter(new ListViewProdutosAdapter(this, lista));
		listaProdutos.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		Produtos produtoSelecionado = (Produtos) listaProdutos.getAdapter()
				.getItem(position);

		// A product already on the list only shows a toast; otherwise one item is added.
		if (dcItensLista.buscarProdutoLista(idLista,
				produtoSelecionado.getIdProduto())) {
			mensagem("Produto já incluído na lista");
		} else {
			criaItensLista(produtoSelecionado);
		}
		// Closes on both branches, so one tap adds at most one product.
		finish();
	}

	private void mensagem(String mensagem) {
		Toast.makeText(ListPesquisarProdutos.this, mensagem, Toast.LENGTH_SHORT)
				.show();
	}

	private void criaItensLista(Produtos produtoSelecionado) {
		// The name stays empty, ordemAlfa, quantity and unit price come from the product's values,
		// and comprado is set to 1.
		ItensLista i = new ItensLista(0, 0, 0, "", "", 0.0, 0.0, 0.0, 0);
		i.setIdLista(idLista);
		i.setIdProduto(produtoSelecionado.getIdProduto());
		i.setNomeProduto("");
		i.setOrdemAlfa(produtoSelecionado.getOrdemAlfa());
		i.setComprado(1);
		i.setQtde(produtoSelecionado.getQtdeSugerida());
		i.setValorUnitario(produtoSelecionado.getPrecoSugerido());

		dcItensLista.incluir(i);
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

/*
 * Shows the items of one list, given by the idLista extra, with a live search box, the list's
 * total in currency and an item count. onCreate reads the id and wires the search field.
 * carregaListaOtimizada is the single refresh path: it runs from onResume and on every text
 * change, swaps the adapter between the full list and the search result, then updates both summary
 * labels. Tapping an item opens the product history screen for that product, and analytics
 * tracking follows the activity's start and stop.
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
import android.widget.TextView;

import br.com.pelrofen.R;
import br.com.pelrofen.adapters.ListViewItensListaAdapter;
import br.com.pelrofen.dao.DAOItensLista;
import br.com.pelrofen.pojo.ItensLista;

import com.google.analytics.tracking.android.EasyTracker;

import greendroid.app.GDActivity;

import java.text.NumberFormat;
import java.util.List;

@SuppressLint("NewApi")
public class ListItensListaHistorico extends GDActivity implements
		AdapterView.OnItemClickListener {

	private ListView listaItens;
	private DAOItensLista dc;
	private EditText pesquisaProdutosEditText;
	private TextView qtdeItensLista;
	private TextView valorTotalLista;
	/**
	 * Id of the list being shown, set once in onCreate and passed to every DAO query in this
	 * screen.
	 */
	private int idLista = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setActionBarContentView(R.layout.itenslista);
		// configura a cor de fundo da barra de ferramentas
		getGDActionBar().setBackgroundColor(getResources().getColor(R.color.preto));
		// configura o texto do título da barra de ferramentas
		getGDActionBar().setTitle("Produtos da Lista");

		Intent intencao = getIntent();
		Bundle parametros = intencao.getExtras();
		// The caller must send idLista as a decimal integer string, because parseInt throws on
		// anything else.
		idLista = Integer.parseInt(parametros.getString("idLista"));

		dc = DAOItensLista.getInstance(this);

		listaItens = (ListView) findViewById(R.id.itensListView);
		pesquisaProdutosEditText = (EditText) findViewById(R.id.pesquisarProdutoEditText);
		pesquisaProdutosEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Runs on every keystroke, so each edit queries the database again.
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

		// An empty box brings back the whole list; otherwise the typed text is used as a search.
		if (pesquisaProdutosEditText.length() == 0) {
			carregaLista();
		} else {
			// Text containing a single quote skips the search, so the adapter set earlier stays on
			// screen.
			if (!pesquisaProdutosEditText.getText().toString().contains("'")) {
				carregarEncontrados(idLista, pesquisaProdutosEditText.getText()
						.toString());
			}

		}

		valorTotalLista = (TextView) findViewById(R.id.valorTotalTextView);
		valorTotalLista.setText(formataDecimal(dc.totalLista(idLista)));

		qtdeItensLista = (TextView) findViewById(R.id.qtdeItensTextView);
		// Adds the counts for flag values 0 and 1, so the label covers items in both states.
		int totalItens = dc.qtdeItensComprados(idLista, 0)
				+ dc.qtdeItensComprados(idLista, 1);
		// Picks the wording by count: 0 gives the empty message, 1 gives "1 item na lista" and 3
		// gives "3 itens na lista".
		if (totalItens == 0) {
			qtdeItensLista.setText("Nenhum item na lista");
		} else {
			if (totalItens == 1) {
				qtdeItensLista.setText(Integer.toString(totalItens)
						+ " item na lista");
			} else {
				qtdeItensLista.setText(Integer.toString(totalItens)
						+ " itens na lista");
			}
		}

		listaItens.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		carregaListaOtimizada();
	}

	private void carregaLista() {
		List<ItensLista> lista = dc.listar(idLista);
		listaItens.setAdapter(new ListViewItensListaAdapter(this, lista));

	}

	private void carregarEncontrados(int idLista, String produto) {
		List<ItensLista> lista = dc.pesquisarProduto(idLista, produto);
		listaItens.setAdapter(new ListViewItensListaAdapter(this, lista));
	}

	private String formataDecimal(double valor) {

		// Uses the device's default locale, so 12.5 shows as "R$ 12,50" under pt-BR and as
		// "$12.50" under en-US.
		NumberFormat money = NumberFormat.getCurrencyInstance();
		String formatado = money.format(valor);
		return formatado;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		// Reads from the current adapter, which after a search holds only the matching items, so
		// position points into the filtered list.
		ItensLista produtoSelecionado = (ItensLista) listaItens.getAdapter()
				.getItem(position);
		Intent intencao = new Intent(this, ListDetalheHistoricoProdutos.class);
		Bundle parametros = new Bundle();
		parametros.putString("idProduto",
				Integer.toString(produtoSelecionado.getIdProduto()));
		parametros.putString("nomeProduto", produtoSelecionado.getNomeProduto());
		intencao.putExtras(parametros);
		startActivity(intencao);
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

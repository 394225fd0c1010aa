/*
 * Main screen that lists the lists fetched with dc.listar(1), with an action-bar button to create
 * a list and a quick-action popup for each row. A row tap stores its position in posicao and shows
 * the popup. onQuickActionClicked reads that position back to find the list, then acts by popup
 * index: it opens the list's items, deletes the list after confirmation, marks it concluded, or
 * opens it for editing. Concluding also resets the items' bought flag and copies each item's order
 * and unit price back into its product. The screen reloads on every resume and after each change.
 */
package br.com.pelrofen.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.pelrofen.R;
import br.com.pelrofen.adapters.ListViewListaAdapter;
import br.com.pelrofen.dao.DAOItensLista;
import br.com.pelrofen.dao.DAOLista;
import br.com.pelrofen.dao.DAOProdutos;
import br.com.pelrofen.pojo.ItensLista;
import br.com.pelrofen.pojo.Lista;
import br.com.pelrofen.pojo.Produtos;

import com.google.analytics.tracking.android.EasyTracker;

import greendroid.app.GDActivity;
import greendroid.widget.ActionBarItem;
import greendroid.widget.QuickAction;
import greendroid.widget.QuickActionBar;
import greendroid.widget.QuickActionWidget;

import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public class ListLista extends GDActivity implements AdapterView.OnItemClickListener,
		QuickActionWidget.OnQuickActionClickListener {

	private ListView listaLista;
	/**
	 * Adapter position of the last tapped row; it stays -1 until a row is tapped and is read by
	 * onQuickActionClicked.
	 */
	private int posicao = -1;
	private DAOLista dc;
	private DAOItensLista dcItensLista;
	private DAOProdutos dcProdutos;
	private QuickActionWidget actionBar;
	/**
	 * Id of the list the last quick action applied to; the delete dialog's callback reads it when
	 * the user confirms.
	 */
	private int idLista = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setActionBarContentView(R.layout.lista);

		// configura a cor de fundo da barra de ferramentas
		getGDActionBar().setBackgroundColor(getResources().getColor(R.color.preto));
		// configura o texto do título da barra de ferramentas
		getGDActionBar().setTitle("Minhas Listas");
		// Id 1 is the one matched in onHandleActionBarItemClick.
		addActionBarItem(ActionBarItem.Type.Add, 1);

		dc = DAOLista.getInstance(this);
		dcItensLista = DAOItensLista.getInstance(this);
		dcProdutos = DAOProdutos.getInstance(this);

		listaLista = (ListView) findViewById(R.id.listaListView);
		prepareQuickAction();

	}

	@Override
	protected void onResume() {
		super.onResume();
		carregaLista();
	}

	private void carregaLista() {
		List<Lista> lista = dc.listar(1);
		listaLista.setAdapter(new ListViewListaAdapter(this, lista));
		listaLista.setOnItemClickListener(this);
	}

	@Override
	public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
		boolean result = true;

		switch (item.getItemId()) {
		case 1:
			Intent intencao = new Intent(this, ManutencaoLista.class);
			Bundle parametros = new Bundle();
			// Opens ManutencaoLista with "-1" in place of a real list id, unlike the edit action,
			// which passes the selected list's id.
			parametros.putString("idLista", "-1");
			intencao.putExtras(parametros);
			startActivity(intencao);

			break;

		default:
			result = super.onHandleActionBarItemClick(item, position);
		}

		return result;
	}

	/**
	 * Builds a fresh Produtos with placeholder values for each item of the list and takes only the
	 * product id, ordemAlfa and unit price (as suggested price) from the item before saving it.
	 */
	private void atualizarProdutos(int idLista) {
		List<ItensLista> itensLista = dcItensLista.listar(idLista);
		Iterator<ItensLista> i = itensLista.iterator();

		while (i.hasNext()) {
			ItensLista itens = i.next();
			Produtos p = new Produtos(0, "", 0, 0.0, 0.0, "", false);
			p.setIdProduto(itens.getIdProduto());
			p.setOrdemAlfa(itens.getOrdemAlfa());
			p.setPrecoSugerido(itens.getValorUnitario());
			dcProdutos.atualizarProduto(p);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		posicao = position;
		// The popup is anchored to the tapped row, and the chosen action arrives in
		// onQuickActionClicked.
		actionBar.show(view);
	}

	private void prepareQuickAction() {
		actionBar = new QuickActionBar(this);
		// The order of these calls sets the indexes onQuickActionClicked tests: 0 items, 1 delete,
		// 2 conclude, 3 edit.
		actionBar.addQuickAction(criarQuickAction(R.drawable.ic_menu_compose,
				R.string.produtos_lista));
		actionBar.addQuickAction(criarQuickAction(R.drawable.ic_menu_delete,
				R.string.excluir_lista));
		actionBar.addQuickAction(criarQuickAction(R.drawable.ic_menu_mark,
				R.string.concluir_lista));
		actionBar.addQuickAction(criarQuickAction(R.drawable.ic_menu_edit,
				R.string.alterar));
		actionBar.setOnQuickActionClickListener(this);
	}

	private QuickAction criarQuickAction(int drawable, int text) {
		QuickAction quickAction = new QuickAction(this, drawable, text);
		return quickAction;
	}

	@Override
	public void onQuickActionClicked(QuickActionWidget widget, int position) {
		// posicao comes from the row tapped just before the popup was shown.
		Lista listaSelecionada = (Lista) listaLista.getAdapter().getItem(posicao);
		idLista = listaSelecionada.getIdLista();

		if (position == 0) {
			Intent intencao = new Intent(this, ListItensLista.class);
			Bundle parametros = new Bundle();
			parametros.putString("idLista", Integer.toString(idLista));
			intencao.putExtras(parametros);
			startActivity(intencao);
		}

		if (position == 1) {
			AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
			dialogo.setMessage("Confirma a exclusão da lista?");
			dialogo.setPositiveButton("Sim",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Removes the list's items before the list itself.
							dcItensLista.excluirLista(idLista);
							dc.excluir(idLista);
							carregaLista();
						}
					});
			dialogo.setNegativeButton("Não",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Reloading on cancel leaves the data as it was and only refreshes the
							// screen.
							carregaLista();
						}
					});
			dialogo.setTitle("Exclusão");
			dialogo.setIcon(R.drawable.ic_menu_info_details);
			dialogo.show();
		}

		if (position == 2) {
			// Saves concluida 0 on the list, sets the bought flag of all its items to 0 and pushes
			// item prices to products, then reloads so the rows show the saved state.
			listaSelecionada.setConcluida(0);
			dc.alterar(listaSelecionada);
			dcItensLista.atualizarComprado(idLista, 0);
			atualizarProdutos(idLista);
			carregaLista();
		}
		if (position == 3) {
			Intent intencao = new Intent(this, ManutencaoLista.class);
			Bundle parametros = new Bundle();
			parametros.putString("idLista", Integer.toString(idLista));
			intencao.putExtras(parametros);
			startActivity(intencao);
		}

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

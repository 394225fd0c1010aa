/*
 * History screen that lists the lists returned by dc.listar(0). Tapping a row opens its items in
 * ListItensListaHistorico, and a long press offers copying or deleting the list. Copying runs
 * run() on a worker thread behind a progress dialog that cannot be cancelled. The thread creates a
 * list named "Nova Lista", inserts a copy of each item of the selected list under the new id, then
 * posts a message whose handler dismisses the dialog. listaSelecionada is the state shared by the
 * menu handler, the delete callback and the copy thread.
 */
package br.com.pelrofen.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.pelrofen.R;
import br.com.pelrofen.adapters.ListViewListaHistoricoAdapter;
import br.com.pelrofen.dao.DAOItensLista;
import br.com.pelrofen.dao.DAOLista;
import br.com.pelrofen.pojo.ItensLista;
import br.com.pelrofen.pojo.Lista;

import com.google.analytics.tracking.android.EasyTracker;

import greendroid.app.GDActivity;

import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public class ListListaHistorico extends GDActivity implements AdapterView.OnItemClickListener, Runnable {

	private ListView listaLista;
	private DAOLista dc;
	private DAOItensLista dcItensLista;
	private Lista listaSelecionada;
	/**
	 * Id returned by dc.incluir for the copy; every copied item is attached to it.
	 */
	private long idListaNova;
	private ProgressDialog progressDialogCopiaLista;
	/**
	 * Created along with the activity on the main thread, so handleMessage runs on that thread
	 * when the worker posts its message.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			progressDialogCopiaLista.dismiss();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarContentView(R.layout.lista);
		// configura a cor de fundo da barra de ferramentas
		getGDActionBar().setBackgroundColor(getResources().getColor(R.color.preto));
		// configura o texto do título da barra de ferramentas
		getGDActionBar().setTitle("Compras Feitas");
		dc = DAOLista.getInstance(this);
		dcItensLista = DAOItensLista.getInstance(this);
		listaLista = (ListView) findViewById(R.id.listaListView);
		// Long presses on rows show the menu inflated in onCreateContextMenu.
		registerForContextMenu(listaLista);
	}

	@Override
	protected void onResume() {
		super.onResume();
		carregaLista();
	}

	private void carregaLista() {
		List<Lista> lista = dc.listar(0);
		listaLista.setAdapter(new ListViewListaHistoricoAdapter(this, lista));
		listaLista.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		listaSelecionada = (Lista) listaLista.getAdapter().getItem(position);

		Intent intencao = new Intent(this, ListItensListaHistorico.class);
		Bundle parametros = new Bundle();
		parametros.putString("idLista", Integer.toString(listaSelecionada.getIdLista()));
		intencao.putExtras(parametros);
		startActivity(intencao);

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.listahistorico, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The row comes from the position in the menu info, which belongs to the row that was
		// long-pressed.
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		listaSelecionada = (Lista) listaLista.getAdapter().getItem(
				menuInfo.position);
		switch (item.getItemId()) {
		case R.id.copiarlista:
			// Indeterminate and not cancelable, so it stays up until the handler dismisses it.
			progressDialogCopiaLista = ProgressDialog.show(this, "Aguarde...",
					"Criando nova lista", true, false);
			Thread copiarLista = new Thread(this);
			copiarLista.start();
			return true;
		case R.id.excluir:
			AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
			dialogo.setMessage("Confirma a exclusão da lista?");
			dialogo.setPositiveButton("Sim",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Items are deleted before the list; listaSelecionada is read when Sim
							// is pressed and still holds the row that opened this dialog.
							dcItensLista.excluirLista(listaSelecionada.getIdLista());
							dc.excluir(listaSelecionada.getIdLista());
							carregaLista();
						}
					});
			dialogo.setNegativeButton("Não",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							carregaLista();
						}
					});
			dialogo.setTitle("Exclusão");
			dialogo.setIcon(R.drawable.ic_menu_info_details);
			dialogo.show();
			return true;
		default:
			return super.onContextItemSelected(item);
		}
	}
	
	@Override
	public void run() {
		// The copy gets a fixed name, an empty date and concluida 1.
		Lista novaLista = new Lista(0,"","",0);
		novaLista.setNomeLista("Nova Lista");
		novaLista.setDataLista("");
		novaLista.setConcluida(1);

		idListaNova = dc.incluir(novaLista);

		List<ItensLista> itensLista =  dcItensLista.listar(listaSelecionada.getIdLista());
		Iterator<ItensLista> i = itensLista.iterator(); // Get an iterator

		while (i.hasNext()) {
			ItensLista itens = i.next();
			// Each copy keeps the product, name, ordemAlfa, quantity and unit price of its source
			// item, but comprado is always 1 whatever the source value.
			ItensLista novo = new ItensLista(0,0,0,"","",0.0,0.0,0.0,0);
			novo.setIdLista(idListaNova);

			novo.setIdProduto(itens.getIdProduto());
			novo.setNomeProduto(itens.getNomeProduto());
			novo.setOrdemAlfa(itens.getOrdemAlfa());
			novo.setComprado(1);
			novo.setQtde(itens.getQtde());
			novo.setValorUnitario(itens.getValorUnitario());

			dcItensLista.incluir(novo);

		}

		// Signals the main thread only after all inserts are done, so the dialog stays up for the
		// whole copy.
		handler.sendEmptyMessage(0);
		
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

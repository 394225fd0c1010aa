/*
 * Shows the items of one shopping list with a count and a money total. It lets the user add,
 * delete, edit, mark bought or filter items. The list id comes from the string extra idLista. Each
 * change goes through DAOItensLista and then carregaListaOtimizada, which rebuilds the adapter and
 * refreshes the count and total. A row tap records its position and opens a quick-action bar,
 * whose handler reads the item at that position. Each action ends by clearing the search box,
 * which fires the TextWatcher and reloads the list.
 */
package br.com.pelrofen.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.pollfish.constants.Position;
import com.pollfish.main.PollFish;

import greendroid.app.GDActivity;
import greendroid.widget.ActionBarItem;
import greendroid.widget.QuickAction;
import greendroid.widget.QuickActionBar;
import greendroid.widget.QuickActionWidget;

import java.text.NumberFormat;
import java.util.List;

@SuppressLint("NewApi")
public class ListItensLista extends GDActivity implements AdapterView.OnItemClickListener,
		QuickActionWidget.OnQuickActionClickListener {

	private ListView listaItens;
	private TextView qtdeItensLista;
	private TextView valorTotalLista;
	private DAOItensLista dc;
	private EditText pesquisaProdutosEditText;
	private QuickActionWidget actionBar;
	private int idLista = 0;
	/**
	 * Id of the item chosen in the quick-action bar. It is kept in a field because the delete
	 * dialog's Sim button runs later and still needs to know which item to remove.
	 */
	private int idItensLista = -1;
	/**
	 * Adapter position of the last tapped row, set in onItemClick and read in
	 * onQuickActionClicked; it is -1 until a row is tapped.
	 */
	private int posicao = -1;
	/**
	 * The value the next "mark all" writes. It starts at 0, so the first press marks every item
	 * bought, and then it flips. This is separate from the local variable of the same name in
	 * onQuickActionClicked.
	 */
	private int comprado = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Captura estilo para action bar
		setActionBarContentView(R.layout.itenslista);
		getGDActionBar().setBackgroundColor(getResources().getColor(R.color.preto));
		getGDActionBar().setTitle("Produtos da Lista");
        
		// ActionBar principal
		addActionBarItem(ActionBarItem.Type.Add, 1);
		addActionBarItem(ActionBarItem.Type.Trashcan, 2);
		addActionBarItem(ActionBarItem.Type.Export, 3);

		Intent intencao = getIntent();
		// idLista must arrive in the extras as a string of digits; otherwise parsing throws.
		idLista = Integer.parseInt(intencao.getExtras().getString("idLista"));

		dc = DAOItensLista.getInstance(this);

		listaItens = (ListView) findViewById(R.id.itensListView);
		prepareQuickAction();
		pesquisaProdutosEditText = (EditText) findViewById(R.id.pesquisarProdutoEditText);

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
		if (pesquisaProdutosEditText.length() != 0) {
			// Text with an apostrophe runs no search, but the count and total below are still
			// refreshed.
			if (!pesquisaProdutosEditText.getText().toString().contains("'")) {
				carregarEncontrados(idLista, pesquisaProdutosEditText
						.getText().toString());
			} 
		} else {
			carregaLista();
		}
		
		qtdeItensLista = (TextView) findViewById(R.id.qtdeItensTextView);				

		// The count adds the results of qtdeItensComprados for flag 0 and flag 1. For example, 3
		// and 2 give "5 itens na lista", while 0 and 1 give the singular form.
		int totalItens = dc.qtdeItensComprados(idLista,0) + dc.qtdeItensComprados(idLista,1);
		
		if (totalItens == 0){
			qtdeItensLista.setText("Nenhum item na lista");
		} else if (totalItens == 1){
			qtdeItensLista.setText(Integer.toString(totalItens) + " item na lista");
		} else {
			qtdeItensLista.setText(Integer.toString(totalItens) + " itens na lista");
		}
		valorTotalLista = (TextView) findViewById(R.id.valorTotalTextView);
		// totalLista takes only the list id, so the total covers the whole list, not just the rows
		// that match the search.
		valorTotalLista.setText(formataDecimal(dc.totalLista(idLista)));	
		
		listaItens.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	    PollFish.customInit(this, "YOUR_POLLFISH_API_KEY", Position.BOTTOM_RIGHT, 5);
		// Reloading on resume shows items added or edited in ListPesquisarProdutos or
		// ManutencaoItensLista.
		carregaListaOtimizada();
	}

	private void carregaLista() {
		List<ItensLista> lista = dc.listar(idLista);
		listaItens.setAdapter(new ListViewItensListaAdapter(this, lista));
	}
	
	private void carregarEncontrados(int idLista, String produto) {
		List<ItensLista> lista = dc.pesquisarProduto(idLista, produto);
		listaItens.setAdapter(new ListViewItensListaAdapter(this, lista));
		listaItens.setOnItemClickListener(this);
	}

	private String formataDecimal(double valor) {
		// The device's default locale is used, so the currency symbol and separators follow the
		// phone's settings.
		NumberFormat money = NumberFormat.getCurrencyInstance();
		String formatado = money.format(valor);
		return formatado;
	}

	@Override
	public boolean onHandleActionBarItemClick(ActionBarItem item, int position){

		// Ids 1, 2 and 3 match the addActionBarItem calls in onCreate. Those return true; any
		// other id returns false, so it is not treated as handled here.
		switch (item.getItemId()) {

		case 1:
			Intent intencao = new Intent(this, ListPesquisarProdutos.class);
			Bundle parametros = new Bundle();
			parametros.putString("idLista", Integer.toString(idLista));
			intencao.putExtras(parametros);		
			startActivity(intencao);
			pesquisaProdutosEditText.setText("");
			break;
        case 2:
        	AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
    		dialogo.setMessage("Confirma a exclusão de todos os produtos da lista?");
    		//Adiciona Botão Positivo
    		dialogo.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
    			@Override
    			public void onClick(DialogInterface dialog, int which) {
    				excluirLista();
    			}
    		});
    		//Adiciona Botão Negativo
    		dialogo.setNegativeButton("Não", new DialogInterface.OnClickListener() {    		      
    			@Override
	  			public void onClick(DialogInterface dialog, int which) {
    			}    		      
    		});
    		dialogo.setTitle("Exclusão");
    		//Ativa Icone na barra do título
    		dialogo.setIcon(R.drawable.ic_menu_info_details);  		
    		dialogo.show();
    		// This runs as soon as the dialog is shown, before the user answers. The deletion
    		// itself happens only in the Sim listener.
    		pesquisaProdutosEditText.setText("");
    		break;
        case 3:
        	//Marca ou desmarca todos os itens
    		//Atualiza Banco com o inverso do status atual
        	atualizarComprado();
			pesquisaProdutosEditText.setText("");
			break;
		default:
			return false;
		}
		return true;	
	}
	
	/**
	 * The field is written before it is flipped, so each press writes the value left by the
	 * previous press. It does not check the items' current flags: after an item is marked by hand,
	 * a press still writes the same 0 or 1 to every item.
	 */
	private void atualizarComprado() {
		pesquisaProdutosEditText.setText("");
		dc.atualizarComprado(idLista, comprado);
		carregaListaOtimizada();
		if (comprado == 0){
			comprado = 1;
		} else {
			comprado = 0;
		}	
	}
	
	/**
	 * Every item of this list is deleted through the DAO, then the list reloads so the emptied
	 * list shows.
	 */
	private void excluirLista() {
    	pesquisaProdutosEditText.setText("");
    	dc.excluirLista(idLista);
		carregaListaOtimizada();   		 	    	
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
		posicao = position;		
		actionBar.show(view);	
	}

	private void prepareQuickAction() {
		// The order of the addQuickAction calls sets the indexes that onQuickActionClicked tests:
		// 0 is edit, 1 is delete, 2 is bought.
		actionBar = new QuickActionBar(this);

		actionBar.addQuickAction(criarQuickAction(
				R.drawable.ic_menu_edit, R.string.alterar));
		actionBar.addQuickAction(criarQuickAction(
				R.drawable.ic_menu_delete, R.string.excluir));
		actionBar.addQuickAction(criarQuickAction(
				R.drawable.ic_menu_mark, R.string.comprado));
		
		actionBar.setOnQuickActionClickListener(this);
	}

	private QuickAction criarQuickAction(int drawable, int text) {
		QuickAction quickAction = new QuickAction(this, drawable, text);
		return quickAction;
	}

	@Override
	public void onQuickActionClicked(QuickActionWidget widget, int position) {		
		// posicao comes from the last onItemClick and is looked up in the current adapter, so it
		// names the row shown at that index.
		ItensLista itemSelecionado = (ItensLista) listaItens.getAdapter().getItem(posicao);
		idItensLista = itemSelecionado.getIdItensLista();
		
		if (position == 0) {		
			Intent intencao = new Intent(this, ManutencaoItensLista.class);
			Bundle parametros = new Bundle();
			parametros.putString("idItensLista", Integer.toString(itemSelecionado.getIdItensLista()));
			parametros.putString("idLista", Long.toString(itemSelecionado.getIdLista()));
			parametros.putString("idProduto", Integer.toString(itemSelecionado.getIdProduto()));		
			intencao.putExtras(parametros);
			startActivity(intencao);
		}	
		if (position == 1) {
			AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
			dialogo.setMessage("Confirma a exclusão do item da lista?");
    		//Adiciona Botão Positivo
    		dialogo.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
    			@Override
    			public void onClick(DialogInterface dialog, int which) {
    				dc.excluir(idItensLista);
    				carregaListaOtimizada();
    			}
    		});
    		//Adiciona Botão Negativo
    		dialogo.setNegativeButton("Não", new DialogInterface.OnClickListener() {    		      
    			@Override
	  			public void onClick(DialogInterface dialog, int which) {
    			}    		      
    		});
    		dialogo.setTitle("Exclusão");
    		//Ativa Icone na barra do título
    		dialogo.setIcon(R.drawable.ic_menu_info_details);  		
    		dialogo.show();
		}
		if (position == 2) {
			// This local comprado hides the field of the same name. Only this item's flag is
			// flipped and saved through alterar.
			int comprado = itemSelecionado.getComprado();
			if (comprado == 0){
				itemSelecionado.setComprado(1);
			} else {
				itemSelecionado.setComprado(0);
			}
			dc.alterar(itemSelecionado);
			carregaListaOtimizada();
		}
		// This runs after every quick action. For delete, it runs before the user answers the
		// dialog.
		pesquisaProdutosEditText.setText("");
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

/*
 * Drives each job of the app end to end, the way a user would. Each test first sets up rows
 * through the AppTest helpers (list, item and product, over the seeded catalogue). It then opens a
 * screen with string extras and works it through taps, numbered bar items, dialog picks and
 * typing. Results are checked in three places: the rows the adapters build, the intents the screen
 * starts, and the DAOs. Every test gets a new database, so ids and contents never carry over
 * between tests. Bar items are counted from 1, and the same number means different things on
 * different screens.
 */
package br.com.pelrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.pelrofen.dao.DAOItensLista;
import br.com.pelrofen.dao.DAOLista;
import br.com.pelrofen.dao.DAOProdutos;
import br.com.pelrofen.dao.DB;
import br.com.pelrofen.pojo.ItensLista;
import br.com.pelrofen.pojo.Lista;
import br.com.pelrofen.pojo.Produtos;
import br.com.pelrofen.ui.ListDetalheHistoricoProdutos;
import br.com.pelrofen.ui.ListHistoricoProdutos;
import br.com.pelrofen.ui.ListItensLista;
import br.com.pelrofen.ui.ListItensListaHistorico;
import br.com.pelrofen.ui.ListLista;
import br.com.pelrofen.ui.ListListaHistorico;
import br.com.pelrofen.ui.ListPesquisarProdutos;
import br.com.pelrofen.ui.ListProdutos;
import br.com.pelrofen.ui.ManutencaoItensLista;
import br.com.pelrofen.ui.ManutencaoLista;
import br.com.pelrofen.ui.ManutencaoProduto;
import br.com.pelrofen.ui.Principal;
import br.com.pelrofen.ui.Sobre;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One test for each job of the app, from the screen where a user starts it. */
public class JobsTest extends AppTest {

	@Test
	public void job01_menuShowsFiveEntriesThatOpenTheirScreens() {
		// Opening Principal also checks, through open, that its bar is black.
		Principal screen = open(Principal.class);
		GridView menu = (GridView) screen.findViewById(R.id.gridViewPrincipal);
		// The grid shows its labels in this order; the screens array below must follow the same
		// order.
		assertEquals(Arrays.asList("Minhas Listas", "Compras Feitas", "Histórico de Produtos", "Produtos",
				"Sobre"), texts(menu, R.id.icon_text));
		// A row built for position 0 is passed back in as convertView, so the adapter has to
		// relabel a reused row for position 3 rather than keep Minhas Listas.
		View recycled = menu.getAdapter().getView(0, null, menu);
		assertEquals("Produtos", ((TextView) menu.getAdapter().getView(3, recycled, menu)
				.findViewById(R.id.icon_text)).getText().toString());
		Class<?>[] screens = { ListLista.class, ListListaHistorico.class, ListHistoricoProdutos.class,
				ListProdutos.class, Sobre.class };
		// next pops the started intent, so each pass reads only the screen that its own tap
		// opened.
		for (int i = 0; i < screens.length; i++) {
			tap(menu, i);
			assertEquals(screens[i].getName(), next(screen).getComponent().getClassName());
		}
	}

	@Test
	public void job02_catalogueFiltersSortsAndOpensTheForm() {
		ListProdutos screen = open(ListProdutos.class);
		ListView products = (ListView) screen.findViewById(R.id.produtosListView);
		// With no filter typed, the list holds the whole seeded catalogue.
		assertEquals(DB.CARGA_INICIAL_PRODUTOS.length, products.getCount());
		// On this screen bar item 3 switches to category order, which puts Agua under Bebidas
		// first; bar item 2 goes back to name order, which puts Abacate first.
		barItem(screen, 3);
		assertEquals("Ordem Apresentação: Bebidas", texts(products, R.id.ordemTextView).get(0));
		assertEquals("Agua", texts(products, R.id.produtoTextView).get(0));
		barItem(screen, 2);
		assertEquals("Abacate", texts(products, R.id.produtoTextView).get(0));

		// The search ignores case, so lowercase banana still finds Banana and only it.
		type(screen, R.id.pesquisarProdutoEditText, "banana");
		assertEquals(Arrays.asList("Banana"), texts(products, R.id.produtoTextView));
		tap(products, 0);
		Intent form = next(screen);
		assertEquals(ManutencaoProduto.class.getName(), form.getComponent().getClassName());
		// The form gets the product id as a string extra, and the test looks that id up by name.
		assertEquals(String.valueOf(product("Banana")), form.getStringExtra("idProduto"));

		// Bar item 1 asks for a new product, which the form receives as idProduto -1.
		barItem(screen, 1);
		assertEquals("-1", next(screen).getStringExtra("idProduto"));
	}

	@Test
	public void job03_productFormCreatesEditsAndDeletes() {
		// An idProduto of -1 opens an empty form, and the Produto extra fills in the name, here
		// Quinoa.
		ManutencaoProduto screen = open(ManutencaoProduto.class, "idProduto", -1, "Produto", "Quinoa");
		type(screen, R.id.ordemEditText, "Outros");
		type(screen, R.id.qtdeSugeridaEditText, "2");
		type(screen, R.id.precoSugeridoEditText, "7.5");
		click(screen, R.id.salvarButton);
		// A successful save closes the form.
		assertTrue(screen.isFinishing());
		// The form hands back no id, so the test finds the new product by its name.
		int id = product("Quinoa");
		Produtos saved = DAOProdutos.getInstance(app).buscar(id);
		assertEquals("Outros", saved.getOrdemAlfa());
		assertEquals(2, saved.getQtdeSugerida(), 0);
		assertEquals(7.5, saved.getPrecoSugerido(), 0);

		// Opening with a real id loads the stored record; the empty Produto extra does not replace
		// the stored name.
		screen = open(ManutencaoProduto.class, "idProduto", id, "Produto", "");
		assertEquals("Quinoa", text(screen, R.id.nomeProdutoEditText));
		type(screen, R.id.precoSugeridoEditText, "8");
		click(screen, R.id.salvarButton);
		assertEquals(8, DAOProdutos.getInstance(app).buscar(id).getPrecoSugerido(), 0);

		screen = open(ManutencaoProduto.class, "idProduto", id, "Produto", "");
		// Delete first asks for confirmation; only the positive button removes the row, after
		// which buscar returns null.
		click(screen, R.id.excluirButton);
		confirm();
		assertNull(DAOProdutos.getInstance(app).buscar(id));
	}

	@Test
	public void job04_openListsShowTotalsAndQuickActions() {
		int banana = product("Banana");
		// This is an open list with one item at 2 × 3.5, so the row's total reads 7.
		int feira = list("Feira", 1);
		item(feira, banana, 2, 3.5, 1);
		ListLista screen = open(ListLista.class);
		ListView lists = (ListView) screen.findViewById(R.id.listaListView);
		assertEquals(Arrays.asList("Feira"), texts(lists, R.id.nomeListaTextView));
		assertEquals("Valor Total da Compra: " + money(7), texts(lists, R.id.valotTotalTextView).get(0));

		barItem(screen, 1);
		// Bar item 1 opens the list form for a new list, marked by idLista -1.
		assertEquals("-1", next(screen).getStringExtra("idLista"));
		tap(lists, 0);
		// A tap offers four quick actions in this order; the picks below use positions 0, 3, 2 and
		// 1.
		assertEquals(Arrays.asList("Produtos da lista", "Excluir lista", "Concluir lista", "Alterar"), choices());
		pick(0);
		Intent items = next(screen);
		assertEquals(ListItensLista.class.getName(), items.getComponent().getClassName());
		assertEquals(String.valueOf(feira), items.getStringExtra("idLista"));
		tap(lists, 0);
		pick(3);
		Intent edit = next(screen);
		assertEquals(ManutencaoLista.class.getName(), edit.getComponent().getClassName());
		assertEquals(String.valueOf(feira), edit.getStringExtra("idLista"));

		// Concluir lista takes the list off this screen and sets concluida to 0. It resets the
		// item's comprado to 0. It also writes the paid unit price 3.5 and the item's category
		// back to the product.
		tap(lists, 0);
		pick(2);
		assertEquals(0, lists.getCount());
		assertEquals(0, DAOLista.getInstance(app).buscar(feira).getConcluida());
		assertEquals(0, DAOItensLista.getInstance(app).listar(feira).get(0).getComprado());
		Produtos copied = DAOProdutos.getInstance(app).buscar(banana);
		assertEquals(3.5, copied.getPrecoSugerido(), 0);
		assertEquals("Frutas", copied.getOrdemAlfa());

		// A second list is made because the first one no longer shows here; Excluir lista needs a
		// confirm and removes the list's items as well.
		int outra = list("Outra", 1);
		item(outra, banana, 1, 1, 1);
		screen = open(ListLista.class);
		lists = (ListView) screen.findViewById(R.id.listaListView);
		tap(lists, 0);
		pick(1);
		confirm();
		assertEquals(0, lists.getCount());
		assertNull(DAOLista.getInstance(app).buscar(outra));
		assertEquals(0, DAOItensLista.getInstance(app).listar(outra).size());
	}

	@Test
	public void job05_listFormCreatesWithPickedDateEditsAndDeletes() {
		// An idLista of -1 opens the form for a new list.
		ManutencaoLista screen = open(ManutencaoLista.class, "idLista", -1);
		type(screen, R.id.nomeListaEditText, "Mercado");
		click(screen, R.id.dataListaButton);
		// The date button opens a DatePickerDialog, whose months count from 0, so 11 is December
		// and the button shows 24/12/2026.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(2026, 11, 24);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("24/12/2026", text(screen, R.id.dataListaButton));
		click(screen, R.id.salvarButton);
		// listar(1) returns the open lists, and the new list is the only one.
		Lista saved = DAOLista.getInstance(app).listar(1).get(0);
		assertEquals("Mercado", saved.getNomeLista());
		assertEquals("24/12/2026", saved.getDataLista());

		screen = open(ManutencaoLista.class, "idLista", saved.getIdLista());
		assertEquals("Mercado", text(screen, R.id.nomeListaEditText));
		type(screen, R.id.nomeListaEditText, "Feira");
		click(screen, R.id.salvarButton);
		assertEquals("Feira", DAOLista.getInstance(app).buscar(saved.getIdLista()).getNomeLista());

		// An item is added first so the delete below can show that the list's items go with it.
		item(saved.getIdLista(), product("Banana"), 1, 1, 1);
		screen = open(ManutencaoLista.class, "idLista", saved.getIdLista());
		click(screen, R.id.excluirButton);
		confirm();
		assertNull(DAOLista.getInstance(app).buscar(saved.getIdLista()));
		assertEquals(0, DAOItensLista.getInstance(app).listar(saved.getIdLista()).size());
	}

	@Test
	public void job06_listItemsCountSearchBarAndQuickActions() {
		int feira = list("Feira", 1);
		// The items are 2 × 3 and 1 × 10, which gives the total 16.
		item(feira, product("Banana"), 2, 3, 1);
		item(feira, product("Arroz"), 1, 10, 1);
		ListItensLista screen = open(ListItensLista.class, "idLista", feira);
		ListView items = (ListView) screen.findViewById(R.id.itensListView);
		// The count text agrees in number: 2 itens here, 1 item after a delete, Nenhum item when
		// empty.
		assertEquals("2 itens na lista", text(screen, R.id.qtdeItensTextView));
		assertEquals(money(16), text(screen, R.id.valorTotalTextView));
		// The search matches part of a name, so ban leaves only Banana.
		type(screen, R.id.pesquisarProdutoEditText, "ban");
		assertEquals(Arrays.asList("Banana"), texts(items, R.id.itemTextView));

		// Bar item 1 opens product search with this list's id, which the chosen product is added
		// to.
		barItem(screen, 1);
		Intent add = next(screen);
		assertEquals(ListPesquisarProdutos.class.getName(), add.getComponent().getClassName());
		assertEquals(String.valueOf(feira), add.getStringExtra("idLista"));
		// Bar item 3 marks every item bought, and the list then shows both rows again, not only
		// the filtered one.
		barItem(screen, 3);
		assertEquals(Arrays.asList("Item já comprado", "Item já comprado"), texts(items, R.id.compradoTextView));

		tap(items, 0);
		assertEquals(Arrays.asList("Alterar", "Excluir", "Comprado"), choices());
		// Picking Comprado flips only the tapped item back to not bought.
		pick(2);
		assertEquals("Item não comprado", texts(items, R.id.compradoTextView).get(0));
		// The row's item is read before Alterar so its ids can be compared with the extras the
		// edit form receives.
		ItensLista first = (ItensLista) items.getAdapter().getItem(0);
		tap(items, 0);
		pick(0);
		Intent edit = next(screen);
		assertEquals(ManutencaoItensLista.class.getName(), edit.getComponent().getClassName());
		assertEquals(String.valueOf(first.getIdItensLista()), edit.getStringExtra("idItensLista"));
		assertEquals(String.valueOf(first.getIdProduto()), edit.getStringExtra("idProduto"));
		tap(items, 0);
		// Excluir needs a confirm; afterwards the count drops and buscar no longer finds the item.
		pick(1);
		confirm();
		assertEquals("1 item na lista", text(screen, R.id.qtdeItensTextView));
		assertNull(DAOItensLista.getInstance(app).buscar(first.getIdItensLista()));

		// Bar item 2 empties the whole list after a confirm.
		barItem(screen, 2);
		confirm();
		assertEquals("Nenhum item na lista", text(screen, R.id.qtdeItensTextView));
	}

	@Test
	public void job07_addingProductsOneByTapOrSeveralChecked() throws Exception {
		final int feira = list("Feira", 1);
		ListPesquisarProdutos screen = open(ListPesquisarProdutos.class, "idLista", feira);
		ListView products = (ListView) screen.findViewById(R.id.pesquisarProdutosListView);
		// Typing the full name leaves Banana as row 0.
		type(screen, R.id.pesquisarProdutoEditText, "Banana");
		// A single tap adds the product with comprado 1, which the item screens treat as not yet
		// bought, and closes the search screen.
		tap(products, 0);
		assertTrue(screen.isFinishing());
		ItensLista added = DAOItensLista.getInstance(app).listar(feira).get(0);
		assertEquals("Banana", added.getNomeProduto());
		assertEquals(1, added.getComprado());

		screen = open(ListPesquisarProdutos.class, "idLista", feira);
		products = (ListView) screen.findViewById(R.id.pesquisarProdutosListView);
		type(screen, R.id.pesquisarProdutoEditText, "Banana");
		// A product already on the list is not added again; a toast says so instead.
		tap(products, 0);
		assertEquals("Produto já incluído na lista", ShadowToast.getTextOfLatestToast());

		final ListPesquisarProdutos several = open(ListPesquisarProdutos.class, "idLista", feira);
		products = (ListView) several.findViewById(R.id.pesquisarProdutosListView);
		type(several, R.id.pesquisarProdutoEditText, "Feijao");
		((CheckBox) products.getAdapter().getView(0, null, products).findViewById(R.id.selecaoCheckBox))
				.performClick();
		// With Feijao checked, bar item 3 adds the checked products while a dialog shows. await
		// idles the main looper until the screen is finishing and that dialog is gone, because the
		// adding runs off the main thread.
		barItem(several, 3);
		await(() -> several.isFinishing() && !ShadowDialog.getLatestDialog().isShowing());
		// Banana from the first tap plus Feijao makes two items.
		assertEquals(2, DAOItensLista.getInstance(app).listar(feira).size());

		screen = open(ListPesquisarProdutos.class, "idLista", feira);
		// When the typed name is not in the catalogue, the add button opens the product form as a
		// new product, with the typed text as its name.
		type(screen, R.id.pesquisarProdutoEditText, "Quinoa");
		click(screen, R.id.incluirProdutoImageButton);
		Intent form = next(screen);
		assertEquals(ManutencaoProduto.class.getName(), form.getComponent().getClassName());
		assertEquals("-1", form.getStringExtra("idProduto"));
		assertEquals("Quinoa", form.getStringExtra("Produto"));
	}

	@Test
	public void job08_itemFormEditsAndDeletes() {
		int feira = list("Feira", 1);
		int banana = product("Banana");
		// The item starts at quantity 2, price 3 and comprado 1.
		int id = item(feira, banana, 2, 3, 1);
		ManutencaoItensLista screen = open(ManutencaoItensLista.class, "idItensLista", id, "idLista", feira,
				"idProduto", banana);
		assertEquals("Banana", text(screen, R.id.itemTextView));
		// The plus and minus buttons step by 1 and show a double: 2 becomes 3.0, then 2.0, then
		// 1.0.
		click(screen, R.id.aumentarQtdeButton);
		assertEquals("3.0", text(screen, R.id.qtdeEditText));
		click(screen, R.id.diminuirQtdeButton);
		click(screen, R.id.diminuirQtdeButton);
		assertEquals("1.0", text(screen, R.id.qtdeEditText));
		type(screen, R.id.ordemEditText, "Feira livre");
		type(screen, R.id.valorUnitarioEditText, "4.5");
		// Clicking the box turns the stored comprado from 1 to 0.
		click(screen, R.id.compradoCheckBox);
		click(screen, R.id.salvarButton);
		ItensLista saved = DAOItensLista.getInstance(app).buscar(id);
		assertEquals("Feira livre", saved.getOrdemAlfa());
		assertEquals(1, saved.getQtde(), 0);
		assertEquals(4.5, saved.getValorUnitario(), 0);
		assertEquals(0, saved.getComprado());
		// The list total follows the saved values: 1 × 4.5.
		assertEquals(4.5, DAOItensLista.getInstance(app).totalLista(feira), 0);

		screen = open(ManutencaoItensLista.class, "idItensLista", id, "idLista", feira, "idProduto", banana);
		click(screen, R.id.excluirButton);
		confirm();
		assertNull(DAOItensLista.getInstance(app).buscar(id));
	}

	@Test
	public void job09_finishedListsOpenCopyAndDelete() throws Exception {
		int banana = product("Banana");
		// This is a finished list (concluida 0) with one item at 2 × 3, so the row's total reads
		// 6.
		int feira = list("Feira", 0);
		item(feira, banana, 2, 3, 0);
		ListListaHistorico screen = open(ListListaHistorico.class);
		final ListView lists = (ListView) screen.findViewById(R.id.listaListView);
		assertEquals(Arrays.asList("Feira"), texts(lists, R.id.nomeListaTextView));
		assertEquals("Valor Total da Compra: " + money(6), texts(lists, R.id.valotTotalTextView).get(0));
		tap(lists, 0);
		// A short tap opens the list's items; the long press below opens the context menu instead.
		assertEquals(String.valueOf(feira), next(screen).getStringExtra("idLista"));

		lists.getChildAt(0).performLongClick();
		assertEquals(Arrays.asList("Copiar para nova lista", "Excluir"), choices());
		// Copying runs behind a dialog. It makes an open list named Nova Lista and carries over
		// the product, quantity and price, so the total is still 2 × 3 = 6. The copied item comes
		// back with comprado 1, not bought.
		pick(0);
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		Lista copy = DAOLista.getInstance(app).listar(1).get(0);
		assertEquals("Nova Lista", copy.getNomeLista());
		ItensLista copied = DAOItensLista.getInstance(app).listar(copy.getIdLista()).get(0);
		assertEquals(banana, copied.getIdProduto());
		assertEquals(6, copied.calculaValorTotal(), 0);
		assertEquals(1, copied.getComprado());

		// The copy's items are removed first, so once the finished list is deleted Banana is on no
		// list and checaExclusao allows deleting it.
		DAOItensLista.getInstance(app).excluirLista(copy.getIdLista());
		lists.getChildAt(0).performLongClick();
		pick(1);
		confirm();
		assertEquals(0, lists.getCount());
		assertTrue(DAOProdutos.getInstance(app).checaExclusao(banana));
	}

	@Test
	public void job10_finishedListItemsCountSearchAndOpenHistory() {
		int feira = list("Feira", 0);
		int banana = product("Banana");
		// 2 × 3 and 1 × 10 again make 16.
		item(feira, banana, 2, 3, 0);
		item(feira, product("Arroz"), 1, 10, 0);
		ListItensListaHistorico screen = open(ListItensListaHistorico.class, "idLista", feira);
		ListView items = (ListView) screen.findViewById(R.id.itensListView);
		assertEquals("2 itens na lista", text(screen, R.id.qtdeItensTextView));
		assertEquals(money(16), text(screen, R.id.valorTotalTextView));
		type(screen, R.id.pesquisarProdutoEditText, "ban");
		assertEquals(Arrays.asList("Banana"), texts(items, R.id.itemTextView));
		// A tap opens the product's price history and passes both the id and the name as extras.
		tap(items, 0);
		Intent history = next(screen);
		assertEquals(ListDetalheHistoricoProdutos.class.getName(), history.getComponent().getClassName());
		assertEquals(String.valueOf(banana), history.getStringExtra("idProduto"));
		assertEquals("Banana", history.getStringExtra("nomeProduto"));
	}

	@Test
	public void job11_priceHistoryShowsLowestSuggestedAndHighest() {
		int banana = product("Banana");
		// Two finished lists paid 3 and 5 for Banana, and the suggested price is set to 4 in
		// between. The row therefore reads lowest 3, suggested 4 and highest 5.
		item(list("Janeiro", 0), banana, 1, 3, 0);
		item(list("Fevereiro", 0), banana, 1, 5, 0);
		Produtos p = DAOProdutos.getInstance(app).buscar(banana);
		p.setPrecoSugerido(4);
		DAOProdutos.getInstance(app).alterar(p);
		ListHistoricoProdutos screen = open(ListHistoricoProdutos.class);
		ListView products = (ListView) screen.findViewById(R.id.produtosHistoricoListView);
		type(screen, R.id.pesquisarProdutoEditText, "banana");
		assertEquals(Arrays.asList("Banana"), texts(products, R.id.produtoTextView));
		assertEquals("Menor Valor: " + money(3), texts(products, R.id.menorValorTextView).get(0));
		assertEquals("Preço Sugerido: " + money(4), texts(products, R.id.precoSugeridoTextView).get(0));
		assertEquals("Maior Valor: " + money(5), texts(products, R.id.maiorValorTextView).get(0));
		tap(products, 0);
		Intent detail = next(screen);
		assertEquals(ListDetalheHistoricoProdutos.class.getName(), detail.getComponent().getClassName());
		assertEquals(String.valueOf(banana), detail.getStringExtra("idProduto"));
	}

	@Test
	public void job12_productHistoryDetailShowsEachFinishedList() {
		int banana = product("Banana");
		item(list("Feira", 0), banana, 2, 3, 0);
		// The detail has one row per finished list holding the product. It shows the list's name
		// and the date the list helper stores. It shows the quantity as a double and the 2 × 3
		// total of 6.
		ListDetalheHistoricoProdutos screen = open(ListDetalheHistoricoProdutos.class, "idProduto", banana,
				"nomeProduto", "Banana");
		ListView rows = (ListView) screen.findViewById(R.id.produtosDetalheHistoricoListView);
		assertEquals("Banana", text(screen, R.id.produtoTextView));
		assertEquals(Arrays.asList("Feira"), texts(rows, R.id.nomeListaTextView));
		assertEquals("1/12/2026", texts(rows, R.id.dataListaTextView).get(0));
		assertEquals("Qtde: 2.0", texts(rows, R.id.qtdeTextView).get(0));
		assertEquals("Valor Unitário: " + money(3), texts(rows, R.id.valorUnitarioTextView).get(0));
		assertEquals("Valor Total: " + money(6), texts(rows, R.id.valorTotalTextView).get(0));
	}

	@Test
	public void job13_aboutShowsTheAppAndWhatItIsFor() {
		Sobre screen = open(Sobre.class);
		List<String> shown = new ArrayList<String>();
		// The walk starts at the window's decor view, so the bar title Sobre is found along with
		// the layout's texts.
		shownTexts(screen.getWindow().getDecorView(), shown);
		// The message lists everything found, which helps when one expected text is missing.
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Sobre", app.getString(R.string.app_name),
				app.getString(R.string.sobre))));
	}

	/**
	 * Collects texts depth first in child order. Any TextView, including its subclasses such as
	 * buttons, is taken as a leaf; any other ViewGroup is descended into.
	 */
	private static void shownTexts(View view, List<String> texts) {
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				shownTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	@Test
	public void job14_databaseIsCreatedWithTheSeededCatalogue() {
		// No screen is opened here: the DAO alone sees every seeded product, with Abacate first in
		// category Frutas and a suggested quantity of 1.
		List<Produtos> products = DAOProdutos.getInstance(app).listar(0);
		assertEquals(DB.CARGA_INICIAL_PRODUTOS.length, products.size());
		assertEquals("Abacate", products.get(0).getNomeProduto());
		assertEquals("Frutas", products.get(0).getOrdemAlfa());
		assertEquals(1, products.get(0).getQtdeSugerida(), 0);
	}
}

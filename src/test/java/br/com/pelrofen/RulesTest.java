/*
 * Checks the rules the screens rest on, mostly by calling the DAOs directly and sometimes through
 * a form or a list screen. Rows are set up with the AppTest helpers over the seeded catalogue. Two
 * tests write a version 2 database file by hand before any DAO opens it, so the app's upgrade path
 * runs on that file instead of a fresh create. One test swaps both item DAOs' handles for a
 * connection that records every cursor it makes. The rest cover sorting, totals, the price history
 * and what the forms save when a field is blank.
 */
package br.com.pelrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.CheckBox;
import android.widget.ListView;

import br.com.pelrofen.dao.DAOItensLista;
import br.com.pelrofen.dao.DAOLista;
import br.com.pelrofen.dao.DAOProdutos;
import br.com.pelrofen.dao.DAOProdutosDetalheHistorico;
import br.com.pelrofen.dao.DAOProdutosHistorico;
import br.com.pelrofen.dao.DB;
import br.com.pelrofen.pojo.ItensLista;
import br.com.pelrofen.pojo.Lista;
import br.com.pelrofen.pojo.Produtos;
import br.com.pelrofen.pojo.ProdutosHistorico;
import br.com.pelrofen.ui.ListItensLista;
import br.com.pelrofen.ui.ListPesquisarProdutos;
import br.com.pelrofen.ui.ManutencaoItensLista;
import br.com.pelrofen.ui.ManutencaoLista;
import br.com.pelrofen.ui.ManutencaoProduto;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules that the jobs rest on: queries, totals, the database's upgrade and the forms' checks. */
public class RulesTest extends AppTest {

	@Test
	public void itemsComeNotBoughtFirstThenByCategoryAndName() {
		DAOItensLista dao = DAOItensLista.getInstance(app);
		int feira = list("Feira", 1);
		// Banana is the only item with comprado 0, the bought state.
		item(feira, product("Banana"), 1, 1, 0);
		item(feira, product("Alface"), 1, 1, 1);
		item(feira, product("Abacate"), 1, 1, 1);
		ItensLista arroz = dao.buscar(item(feira, product("Arroz"), 1, 1, 1));
		// The category is changed through alterar, so the item's own ordemAlfa drives the sort,
		// not the product's.
		arroz.setOrdemAlfa("Cereais");
		dao.alterar(arroz);
		List<String> names = new ArrayList<String>();
		for (ItensLista i : dao.listar(feira)) {
			names.add(i.getNomeProduto());
		}
		// Items with comprado 1 come first, sorted by category (Cereais before Frutas) and then by
		// name; the bought Banana comes last.
		assertEquals(Arrays.asList("Arroz", "Abacate", "Alface", "Banana"), names);
	}

	@Test
	public void listsCountsTotalsAndSearchKeepToTheirOwnList() {
		DAOItensLista dao = DAOItensLista.getInstance(app);
		int feira = list("Feira", 1);
		int mercado = list("Mercado", 1);
		// Antiga is finished, so listar(1) leaves it out.
		list("Antiga", 0);
		item(feira, product("Banana"), 2, 3, 1);
		item(feira, product("Arroz"), 1, 10, 0);
		item(mercado, product("Batata"), 4, 5, 1);
		List<Lista> open = DAOLista.getInstance(app).listar(1);
		// Mercado, the later of the two open lists with the same date, comes first.
		assertEquals("Mercado", open.get(0).getNomeLista());
		assertEquals(2, open.size());
		// Feira's total is 2 × 3 + 1 × 10 = 16, and bought and unbought items count alike.
		assertEquals(16, dao.totalLista(feira), 0);
		// Each comprado value is counted separately; Feira holds one item of each.
		assertEquals(1, dao.qtdeItensComprados(feira, 0));
		assertEquals(1, dao.qtdeItensComprados(feira, 1));
		// The search looks only at the given list's items, and it matches part of a name in any
		// case.
		assertEquals(0, dao.pesquisarProduto(feira, "Batata").size());
		assertEquals(1, dao.pesquisarProduto(mercado, "bat").size());
		// buscarProdutoLista tells whether a product is on that particular list.
		assertTrue(dao.buscarProdutoLista(feira, product("Banana")));
		assertFalse(dao.buscarProdutoLista(mercado, product("Banana")));
	}

	@Test
	public void priceHistoryCountsOnlyFinishedLists() {
		int banana = product("Banana");
		// Open lists paid 1 and 100, but neither counts toward the history.
		item(list("Aberta", 1), banana, 1, 1, 1);
		item(list("Aberta cara", 1), banana, 1, 100, 1);
		item(list("Feita", 0), banana, 2, 3, 0);
		ProdutosHistorico history = DAOProdutosHistorico.getInstance(app).listarHistorico("Banana").get(0);
		// Only the finished list's price of 3 counts, so lowest and highest are both 3 and the
		// detail has a single row.
		assertEquals(3, history.getMenorValor(), 0);
		assertEquals(3, history.getMaiorValor(), 0);
		assertEquals(1, DAOProdutosDetalheHistorico.getInstance(app).listarHistorico(banana).size());

		// An empty filter returns every seeded product, including those never bought, whose
		// highest value is 0.
		List<ProdutosHistorico> all = DAOProdutosHistorico.getInstance(app).listarHistorico("");
		assertEquals(DB.CARGA_INICIAL_PRODUTOS.length, all.size());
		assertEquals("Abacate", all.get(0).getNomeProduto());
		assertEquals(0, all.get(0).getMaiorValor(), 0);
	}

	@Test
	public void productOnAListCannotBeDeleted() {
		int banana = product("Banana");
		// The list is still open, and that alone blocks the delete.
		item(list("Feira", 1), banana, 1, 1, 1);
		ManutencaoProduto screen = open(ManutencaoProduto.class, "idProduto", banana, "Produto", "");
		click(screen, R.id.excluirButton);
		confirm();
		// After the confirm, the form refuses with a toast and the product stays.
		assertEquals("Produto não pode ser excluído", ShadowToast.getTextOfLatestToast());
		assertNotNull(DAOProdutos.getInstance(app).buscar(banana));
	}

	@Test
	public void olderDatabaseIsUpgradedWithOrdemAlfaFromOrdem() {
		// The old file has no ordemAlfa columns. The upgrade fills them with the integer ordem as
		// text: 2 for the product and 3 for the item.
		oldDatabase(null);
		Produtos feijao = DAOProdutos.getInstance(app).buscar(1);
		assertEquals("Feijao", feijao.getNomeProduto());
		assertEquals("2", feijao.getOrdemAlfa());
		assertEquals("3", DAOItensLista.getInstance(app).listar(1).get(0).getOrdemAlfa());
		// The upgrade does not add the seed catalogue, so only Feijao is listed.
		assertEquals(1, DAOProdutos.getInstance(app).listar(1).size());
	}

	@Test
	public void olderDatabaseThatHasOrdemAlfaKeepsIt() {
		// When the columns already exist, the upgrade keeps their values instead of overwriting
		// them with ordem.
		oldDatabase("Cereais");
		assertEquals("Cereais", DAOProdutos.getInstance(app).buscar(1).getOrdemAlfa());
		assertEquals("Cereais", DAOItensLista.getInstance(app).listar(1).get(0).getOrdemAlfa());
	}

	/** A version 2 database with one product on one list; with ordemAlfa columns if it is given. */
	private void oldDatabase(String ordemAlfa) {
		// The same suffix goes into both CREATE statements, so Produtos and ItensLista have or
		// lack ordemAlfa together.
		String columns = ordemAlfa == null ? "" : ", ordemAlfa text";
		// The file is written at the path the DAOs open, before any DAO in this test has touched
		// it.
		File file = app.getDatabasePath(DB.NOME_BANCO);
		// In a new test app the databases folder may not exist yet, and opening the file needs it.
		file.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		old.execSQL("CREATE TABLE Produtos (idProduto integer primary key autoincrement, nomeProduto text, "
				+ "ordem integer not null default 0, qtdeSugerida decimal not null default 1, "
				+ "precoSugerido decimal default 0" + columns + ")");
		old.execSQL("CREATE TABLE Lista (idLista integer primary key autoincrement, nomeLista text, "
				+ "dataLista date not null, concluida integer not null default 1)");
		old.execSQL("CREATE TABLE ItensLista (idItensLista integer primary key autoincrement, idLista integer, "
				+ "idProduto integer, comprado integer, ordem integer default 0, qtde decimal default 1, "
				+ "valorUnitario decimal default 0, valorTotal decimal default 0" + columns + ")");
		ContentValues product = new ContentValues();
		product.put("nomeProduto", "Feijao");
		product.put("ordem", 2);
		ContentValues lista = new ContentValues();
		lista.put("nomeLista", "Feira");
		// dataLista is not null with no default, so the list must be given a date.
		lista.put("dataLista", "1/1/2013");
		ContentValues item = new ContentValues();
		item.put("idLista", 1);
		item.put("idProduto", 1);
		item.put("comprado", 1);
		item.put("ordem", 3);
		if (ordemAlfa != null) {
			product.put("ordemAlfa", ordemAlfa);
			item.put("ordemAlfa", ordemAlfa);
		}
		old.insert("Produtos", null, product);
		old.insert("Lista", null, lista);
		old.insert("ItensLista", null, item);
		// Version 2 tells the app's database code, on its next open, that this is an older schema.
		old.setVersion(2);
		old.close();
	}

	@Test
	public void itemAndHistoryQueriesCloseTheirCursors() {
		int feira = list("Feira", 1);
		int banana = product("Banana");
		int id = item(feira, banana, 1, 1, 1);
		final List<Cursor> cursors = new ArrayList<Cursor>();
		// The CursorFactory keeps every cursor made through this connection so the test can check
		// afterwards that each one was closed.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(DB.NOME_BANCO).getPath(),
				(database, driver, table, query) -> {
					Cursor c = new SQLiteCursor(driver, table, query);
					cursors.add(c);
					return c;
				}, SQLiteDatabase.OPEN_READWRITE);
		DAOItensLista itens = DAOItensLista.getInstance(app);
		// Each DAO's own handle is closed before the recording one takes its place; both DAOs then
		// share that one connection.
		itens.db.close();
		itens.db = db;
		DAOProdutosHistorico historico = DAOProdutosHistorico.getInstance(app);
		historico.db.close();
		historico.db = db;

		itens.buscarProdutoLista(feira, banana);
		itens.buscar(id);
		itens.listar(feira);
		itens.pesquisarProduto(feira, "ban");
		itens.qtdeItensComprados(feira, 1);
		itens.totalLista(feira);
		historico.listarHistorico("");
		// Each of the seven calls opens exactly one cursor, and every one must be closed by the
		// time the call returns.
		assertEquals(7, cursors.size());
		for (Cursor c : cursors) {
			assertTrue(c.isClosed());
		}
	}

	@Test
	public void productFormRefusesEmptyNameAndDefaultsEmptyNumbers() {
		ManutencaoProduto screen = open(ManutencaoProduto.class, "idProduto", -1, "Produto", "");
		// An empty name is refused with a toast, and the form stays open.
		click(screen, R.id.salvarButton);
		assertEquals("Informe o nome do produto", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());

		type(screen, R.id.nomeProdutoEditText, "Quinoa");
		// A quantity of "." cannot be read as a number and saves as 1. The blank category saves as
		// "0" and the blank price as 0.
		type(screen, R.id.qtdeSugeridaEditText, ".");
		click(screen, R.id.salvarButton);
		Produtos saved = DAOProdutos.getInstance(app).buscar(product("Quinoa"));
		assertEquals("0", saved.getOrdemAlfa());
		assertEquals(1, saved.getQtdeSugerida(), 0);
		assertEquals(0, saved.getPrecoSugerido(), 0);
		// Saving adds exactly one product to the seeded catalogue.
		assertEquals(DB.CARGA_INICIAL_PRODUTOS.length + 1, DAOProdutos.getInstance(app).listar(1).size());
	}

	@Test
	public void listFormRefusesEmptyName() {
		ManutencaoLista screen = open(ManutencaoLista.class, "idLista", -1);
		// Saving with no name stores nothing and leaves the form open.
		click(screen, R.id.salvarButton);
		assertEquals("Informe o nome da lista", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertEquals(0, DAOLista.getInstance(app).listar(1).size());
	}

	@Test
	public void itemFormQuantityButtonsAndDefaults() {
		int feira = list("Feira", 1);
		int banana = product("Banana");
		// The item starts at quantity 1.5.
		int id = item(feira, banana, 1.5, 2, 1);
		ManutencaoItensLista screen = open(ManutencaoItensLista.class, "idItensLista", id, "idLista", feira,
				"idProduto", banana);
		click(screen, R.id.diminuirQtdeButton);
		// Minus subtracts 1, so 1.5 becomes 0.5.
		assertEquals("0.5", text(screen, R.id.qtdeEditText));
		// 0.5 - 1 would be -0.5 and 1 - 1 would be 0; both reset to 1.0.
		click(screen, R.id.diminuirQtdeButton);
		assertEquals("1.0", text(screen, R.id.qtdeEditText));
		click(screen, R.id.diminuirQtdeButton);
		assertEquals("1.0", text(screen, R.id.qtdeEditText));
		// A blank or "." quantity shows 1.0 after either button, so plus does not give 2.0 here.
		for (String typed : new String[] { "", "." }) {
			type(screen, R.id.qtdeEditText, typed);
			click(screen, R.id.diminuirQtdeButton);
			assertEquals("1.0", text(screen, R.id.qtdeEditText));
			type(screen, R.id.qtdeEditText, typed);
			click(screen, R.id.aumentarQtdeButton);
			assertEquals("1.0", text(screen, R.id.qtdeEditText));
		}

		// With blank fields the item saves category "0", quantity 1 and price 0. comprado stays 1
		// because the box was never clicked.
		type(screen, R.id.ordemEditText, "");
		type(screen, R.id.qtdeEditText, ".");
		type(screen, R.id.valorUnitarioEditText, "");
		click(screen, R.id.salvarButton);
		ItensLista saved = DAOItensLista.getInstance(app).buscar(id);
		assertEquals("0", saved.getOrdemAlfa());
		assertEquals(1, saved.getQtde(), 0);
		assertEquals(0, saved.getValorUnitario(), 0);
		assertEquals(1, saved.getComprado());
	}

	@Test
	public void markAllAndBoughtToggleGoBothWays() {
		int feira = list("Feira", 1);
		item(feira, product("Banana"), 1, 1, 1);
		item(feira, product("Arroz"), 1, 1, 1);
		ListItensLista screen = open(ListItensLista.class, "idLista", feira);
		ListView items = (ListView) screen.findViewById(R.id.itensListView);
		// Bar item 3 toggles all items: the first press marks them all bought, the second unmarks
		// them, and the third marks them again.
		barItem(screen, 3);
		barItem(screen, 3);
		assertEquals(Arrays.asList("Item não comprado", "Item não comprado"), texts(items, R.id.compradoTextView));
		barItem(screen, 3);
		tap(items, 0);
		// Toggling one item afterwards leaves exactly one item with comprado 1.
		pick(2);
		assertEquals(1, DAOItensLista.getInstance(app).qtdeItensComprados(feira, 1));
	}

	@Test
	public void addingCheckedProductsSkipsUncheckedAndThoseOnTheList() throws Exception {
		final int feira = list("Feira", 1);
		item(feira, product("Banana"), 1, 1, 1);
		final ListPesquisarProdutos screen = open(ListPesquisarProdutos.class, "idLista", feira);
		ListView products = (ListView) screen.findViewById(R.id.pesquisarProdutosListView);
		// On this screen bar item 2 gives category order and bar item 1 gives name order, unlike
		// the product catalogue.
		barItem(screen, 2);
		assertEquals("Ordem Apresentação: Bebidas", texts(products, R.id.ordemTextView).get(0));
		barItem(screen, 1);
		assertEquals("Abacate", texts(products, R.id.produtoTextView).get(0));

		// Banana is checked although it is already on the list; Abacate is new.
		check(products, "Banana");
		check(products, "Abacate");
		barItem(screen, 3);
		await(() -> screen.isFinishing() && !ShadowDialog.getLatestDialog().isShowing());
		List<String> names = new ArrayList<String>();
		for (ItensLista i : DAOItensLista.getInstance(app).listar(feira)) {
			names.add(i.getNomeProduto());
		}
		// Only Abacate is added, so the list holds one of each, sorted by name within the shared
		// category Frutas.
		assertEquals(Arrays.asList("Abacate", "Banana"), names);
	}

	private static void check(ListView products, String name) {
		// Finds the row by the name it shows, builds that row through the adapter and clicks its
		// checkbox.
		int position = texts(products, R.id.produtoTextView).indexOf(name);
		((CheckBox) products.getAdapter().getView(position, null, products).findViewById(R.id.selecaoCheckBox))
				.performClick();
	}
}

package br.com.pelrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import br.com.pelrofen.dao.DAOItensLista;
import br.com.pelrofen.dao.DAOLista;
import br.com.pelrofen.dao.DAOProdutos;
import br.com.pelrofen.dao.DAOProdutosDetalheHistorico;
import br.com.pelrofen.dao.DAOProdutosHistorico;
import br.com.pelrofen.pojo.ItensLista;
import br.com.pelrofen.pojo.Lista;

import greendroid.app.GDActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Helpers that drive the screens as a user does, and set up lists through the app's DAOs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected final Context app = RuntimeEnvironment.getApplication();

	/** The DAOs keep their handle in a static; each test gets a new database file. */
	@After
	public void closeDatabase() {
		DAOLista.getInstance(app).db.close();
		DAOItensLista.getInstance(app).db.close();
		DAOProdutos.getInstance(app).db.close();
		DAOProdutosHistorico.getInstance(app).db.close();
		DAOProdutosDetalheHistorico.getInstance(app).db.close();
	}

	/** Starts a screen with string extras given as name, value pairs; checks that a bar it has is black. */
	protected <T extends Activity> T open(Class<T> screen, Object... extras) {
		Bundle bundle = new Bundle();
		for (int i = 0; i < extras.length; i += 2) {
			bundle.putString((String) extras[i], String.valueOf(extras[i + 1]));
		}
		T activity = Robolectric.buildActivity(screen, new Intent(app, screen).putExtras(bundle))
				.setup().get();
		idle();
		if (activity instanceof GDActivity) {
			assertEquals(Color.BLACK,
					((ColorDrawable) ((GDActivity) activity).getGDActionBar().getBackground()).getColor());
		}
		return activity;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main thread until a screen's worker thread has done its job. */
	protected static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(done.call());
	}

	/** Clicks the bar item added in that place, 1 for the first. */
	protected static void barItem(GDActivity screen, int place) {
		screen.getGDActionBar().getChildAt(place).performClick();
		idle();
	}

	protected static void tap(AdapterView<?> list, int position) {
		shadowOf(list).performItemClick(position);
		idle();
	}

	/** Picks an entry of the dialog list on screen: a quick action or a context menu item. */
	protected static void pick(int position) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position);
		idle();
	}

	/** The entries of the dialog list on screen, in order. */
	protected static List<String> choices() {
		Adapter adapter = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getAdapter();
		List<String> choices = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			choices.add(adapter.getItem(i).toString());
		}
		return choices;
	}

	protected static void confirm() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	protected static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	protected static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
		idle();
	}

	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The text of view id in each row that the list shows. */
	protected static List<String> texts(AdapterView<?> list, int id) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			texts.add(((TextView) row.findViewById(id)).getText().toString());
		}
		return texts;
	}

	protected static Intent next(Activity screen) {
		return shadowOf(screen).getNextStartedActivity();
	}

	protected static String money(double value) {
		return NumberFormat.getCurrencyInstance().format(value);
	}

	protected int list(String name, int concluida) {
		return (int) DAOLista.getInstance(app).incluir(new Lista(0, name, "1/12/2026", concluida));
	}

	protected int item(int idLista, int idProduto, double qtde, double valorUnitario, int comprado) {
		return (int) DAOItensLista.getInstance(app).incluir(new ItensLista(0, idLista, idProduto, "",
				"Frutas", qtde, valorUnitario, 0, comprado));
	}

	/** The id of the seeded product with this name. */
	protected int product(String name) {
		return DAOProdutos.getInstance(app).pesquisarNome(name).get(0).getIdProduto();
	}
}

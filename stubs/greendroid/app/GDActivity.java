/*
 * Stand-in for GreenDroid's GDActivity (GreenDroid, an old Android UI library, is served by no
 * registry here). Only the members that the app's screens call: the screen's layout under its own
 * action bar, and the bar's items.
 */
package greendroid.app;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import greendroid.widget.ActionBar;
import greendroid.widget.ActionBarItem;

public class GDActivity extends Activity {
	private ActionBar actionBar;

	public void setActionBarContentView(int layout) {
		LinearLayout tela = new LinearLayout(this);
		tela.setOrientation(LinearLayout.VERTICAL);
		actionBar = new ActionBar(this);
		tela.addView(actionBar);
		tela.addView(getLayoutInflater().inflate(layout, tela, false),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(tela);
	}

	/** The screen's bar, under a name of its own: getActionBar() is Activity's, with another type. */
	public ActionBar getGDActionBar() {
		return actionBar;
	}

	/**
	 * Puts an item on the bar as a button with the word of its type; a click hands the item and
	 * its position among the bar's items to onHandleActionBarItemClick.
	 */
	public void addActionBarItem(ActionBarItem.Type type, int itemId) {
		final ActionBarItem item = new ActionBarItem(itemId);
		final int position = actionBar.getChildCount() - 1;
		Button botao = new Button(this);
		botao.setText(type.palavra);
		botao.setMinWidth(0);
		botao.setMinimumWidth(0);
		botao.setTextSize(12);
		botao.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onHandleActionBarItemClick(item, position);
			}
		});
		actionBar.addView(botao);
	}

	public boolean onHandleActionBarItemClick(ActionBarItem item, int position) {
		return false;
	}
}

/*
 * Stand-in for GreenDroid's ActionBar (see greendroid.app.GDActivity): a row with the screen's
 * title, followed by the items that GDActivity.addActionBarItem puts on it.
 */
package greendroid.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionBar extends LinearLayout {
	private final TextView titulo;

	public ActionBar(Context context) {
		super(context);
		setGravity(Gravity.CENTER_VERTICAL);
		titulo = new TextView(context);
		titulo.setTextColor(0xFFFFFFFF);
		titulo.setTextSize(18);
		titulo.setPadding(16, 16, 16, 16);
		addView(titulo, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setTitle(CharSequence title) {
		titulo.setText(title);
	}
}

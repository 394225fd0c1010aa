/*
 * Stand-in for GreenDroid's QuickActionWidget (see greendroid.app.GDActivity). show lists the
 * added actions, with their icons and titles, in a dialog; picking one closes it and hands its
 * position, the order in which it was added, to the listener.
 */
package greendroid.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class QuickActionWidget {
	public interface OnQuickActionClickListener {
		void onQuickActionClicked(QuickActionWidget widget, int position);
	}

	private final Context contexto;
	private final List<QuickAction> acoes = new ArrayList<QuickAction>();
	private OnQuickActionClickListener listener;

	protected QuickActionWidget(Context context) {
		contexto = context;
	}

	public void addQuickAction(QuickAction action) {
		acoes.add(action);
	}

	public void setOnQuickActionClickListener(OnQuickActionClickListener listener) {
		this.listener = listener;
	}

	public void show(View anchor) {
		List<CharSequence> titulos = new ArrayList<CharSequence>();
		for (QuickAction acao : acoes) {
			titulos.add(acao.titulo);
		}
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(contexto,
				android.R.layout.select_dialog_item, titulos) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				view.setCompoundDrawablesWithIntrinsicBounds(acoes.get(position).icone, null, null, null);
				return view;
			}
		};
		new AlertDialog.Builder(contexto).setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				listener.onQuickActionClicked(QuickActionWidget.this, which);
			}
		}).show();
	}
}

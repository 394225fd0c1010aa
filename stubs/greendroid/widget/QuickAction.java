/*
 * Stand-in for GreenDroid's QuickAction (see greendroid.app.GDActivity): an icon and a title.
 */
package greendroid.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class QuickAction {
	final Drawable icone;
	final CharSequence titulo;

	public QuickAction(Context context, int drawableId, int titleId) {
		icone = context.getDrawable(drawableId);
		titulo = context.getText(titleId);
	}
}

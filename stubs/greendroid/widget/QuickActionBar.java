/*
 * Stand-in for GreenDroid's QuickActionBar (see greendroid.app.GDActivity and QuickActionWidget).
 */
package greendroid.widget;

import android.content.Context;

public class QuickActionBar extends QuickActionWidget {
	public QuickActionBar(Context context) {
		super(context);
	}
}

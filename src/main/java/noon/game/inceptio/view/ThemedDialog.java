/*
 * A Dialog created with an explicit theme; PopupDialogBuilder passes its Dialog style.
 */
package noon.game.inceptio.view;

import android.app.Dialog;
import android.content.Context;

public class ThemedDialog extends Dialog {

	public ThemedDialog(Context context, int theme) {
		super(context, theme);
	}
}

/*
 * Negative button of the exit dialog: it dismisses the dialog and leaves MenuActivity running.
 */
package noon.game.inceptio.view.activity;

import android.content.DialogInterface;

class CancelExitListener implements DialogInterface.OnClickListener {
	
	final MenuActivity activity;
	
	CancelExitListener(MenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}

/*
 * Positive button of the exit dialog: it dismisses the dialog first, then finishes MenuActivity.
 */
package noon.game.inceptio.view.activity;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	
	final MenuActivity activity;
	
	ExitConfirmListener(MenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		activity.finish();		
	}
}

/*
 * Dialog button that only dismisses the dialog; the stored activity reference goes unused.
 */
package noon.game.inceptio.view.activity;

import android.content.DialogInterface;

class DismissGameDialogListener implements DialogInterface.OnClickListener {
	
	final SelectGameActivity activity;

	DismissGameDialogListener(SelectGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}

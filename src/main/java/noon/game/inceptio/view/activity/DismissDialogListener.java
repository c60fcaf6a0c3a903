/*
 * Dialog button handler whose click only dismisses the dialog it belongs to; the held GameActivity
 * is not touched.
 */
package noon.game.inceptio.view.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	DismissDialogListener(final GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}

/*
 * Dialog choice that closes the dialog and switches the GameActivity into edit mode with
 * setEditMode(true).
 */
package noon.game.inceptio.view.activity;

import android.content.DialogInterface;

class EditModeChoiceListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	EditModeChoiceListener(final GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.setEditMode(true);
	}

}

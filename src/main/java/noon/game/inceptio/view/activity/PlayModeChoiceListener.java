/*
 * Dialog choice that closes the dialog and switches the GameActivity to play mode with
 * setEditMode(false).
 */
package noon.game.inceptio.view.activity;

import android.content.DialogInterface;

class PlayModeChoiceListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	PlayModeChoiceListener(final GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.setEditMode(false);
	}

}

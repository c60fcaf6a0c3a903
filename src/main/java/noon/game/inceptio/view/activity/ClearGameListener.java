package noon.game.inceptio.view.activity;

import android.content.DialogInterface;

/**
 * After confirmation, closes the dialog and clears the game.
 */
class ClearGameListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	ClearGameListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		activity.clearGame();
	}
}

/*
 * Dialog button handler that dismisses the dialog, resets the game and then finishes the activity,
 * in that order.
 */
package noon.game.inceptio.view.activity;

import android.content.DialogInterface;

class ExitGameListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	ExitGameListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.resetGame();
		activity.finish();
	}
}

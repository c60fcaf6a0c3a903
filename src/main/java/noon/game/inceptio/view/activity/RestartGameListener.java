package noon.game.inceptio.view.activity;

import android.content.DialogInterface;

/**
 * Dialog button handler that dismisses the dialog, resets the game and starts the timer again, in
 * that order.
 */
class RestartGameListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	RestartGameListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.resetGame();
		activity.startTimer();
	}

}

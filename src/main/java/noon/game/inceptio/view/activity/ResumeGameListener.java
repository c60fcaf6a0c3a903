package noon.game.inceptio.view.activity;

import android.content.DialogInterface;

/**
 * Resets the game, then restarts the timer.
 */
class ResumeGameListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	ResumeGameListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.resetGame();
		activity.startTimer();
	}

}

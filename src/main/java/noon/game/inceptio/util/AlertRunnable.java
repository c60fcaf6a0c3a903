package noon.game.inceptio.util;

import android.app.AlertDialog;

/**
 * Shows an alert with the given message on the foreground activity.
 */
class AlertRunnable implements Runnable {

	private final String message;

	AlertRunnable(String message) {
		this.message = message;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(GameApp.context)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}

package noon.game.inceptio.util;

import android.widget.Toast;

/**
 * Shows a toast with the given message and duration.
 */
class ToastRunnable implements Runnable {

	private final String message;

	private final int duration;

	ToastRunnable(String message, int duration) {
		this.message = message;
		this.duration = duration;
	}

	@Override
	public void run() {
		Toast.makeText(GameApp.context, message, duration).show();
	}
}

package noon.game.inceptio.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short messages (toasts) and alerts for the user. Each may be called from any thread: the work is
 * posted to the main thread when needed.
 */
public class Messages {

	public static void showMessage(int resId) {
		showMessage(GameApp.context.getString(resId));
	}

	public static void showMessage(String message) {
		toast(message, Toast.LENGTH_SHORT);
	}

	public static void showLongMessage(int resId) {
		showLongMessage(GameApp.context.getString(resId));
	}

	public static void showLongMessage(String message) {
		toast(message, Toast.LENGTH_LONG);
	}

	public static void showAlert(int resId) {
		showAlert(GameApp.context.getString(resId));
	}

	/**
	 * An alert on the foreground activity.
	 */
	public static void showAlert(String message) {
		onMainThread(new AlertRunnable(message));
	}

	public static void showError(Throwable error) {
		String message = error.getMessage();
		showLongMessage(message != null ? message : error.toString());
	}

	private static void toast(String message, int duration) {
		onMainThread(new ToastRunnable(message, duration));
	}

	private static void onMainThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}
}

/*
 * Background thread that calls GameManager.getGames off the UI thread and ignores the result; an
 * exception is only logged, so startup goes on.
 */
package noon.game.inceptio.view.activity;

import android.util.Log;

import noon.game.inceptio.manager.GameManager;

class LoadGamesThread extends Thread {
	
	final StartupActivity activity;

	LoadGamesThread(StartupActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			GameManager.INSTANCE.getGames();
		} catch (Exception e) {
			Log.w("inceptio", "Error loading games", e);
		}
	}
}

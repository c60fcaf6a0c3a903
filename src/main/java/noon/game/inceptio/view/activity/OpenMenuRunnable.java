/*
 * Runnable that finishes StartupActivity, then opens the menu screen through the screen navigator;
 * finish does not destroy the activity at once, so it can still launch the menu.
 */
package noon.game.inceptio.view.activity;

import noon.game.inceptio.util.GameApp;

/**
 * Thread Runnable for opening main menu.
 */
class OpenMenuRunnable implements Runnable {
	
	final StartupActivity activity;
	

	OpenMenuRunnable(StartupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
		GameApp.screenNavigator.openScreen(activity, ScreenType.menu);
	}
}

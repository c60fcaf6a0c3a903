package noon.game.inceptio.view.activity;

import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.model.UserData.GameState;

/**
 * Runnable that repeats once a second. It advances the session timer, then, unless the activity is
 * finishing, refreshes the title and reports a failed game while holding the game's lock.
 */
class GameStatePoller implements Runnable {

	final GameActivity activity;

	GameStatePoller(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		GameSession.instance.tickTimer();

		if (!activity.isFinishing()) {
			synchronized (GameSession.instance.game) {
				activity.updateTitle();
				GameState state = GameSession.instance.game.userData.state;

				if (state == GameState.FAILED) {

					activity.onGameFailed();
				}
			}
		}

		// The loop continues only while timerHandler is non-null, so clearing that field stops it
		// after the current run.
		if (activity.timerHandler != null) {
			activity.timerHandler.postDelayed(this, 1000);
		}
	}
}

/*
 * Background task that downloads a game, starts it in the session and reports how much an update
 * added. loadGame runs off the UI thread: when remoteState is update_available, it first starts
 * the local copy and keeps it as previousGame, then fetches through GameManager and starts the
 * game again. onGameLoaded runs on the UI thread; it shows a network error on null, otherwise
 * shows the element and combination deltas, marks the game local and opens
 * GameIntroductionActivity.
 */
package noon.game.inceptio.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import noon.game.inceptio.StringResources;
import noon.game.inceptio.util.GameApp;
import noon.game.inceptio.util.Messages;
import noon.game.inceptio.manager.GameManager;
import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.model.json.SimpleGame;
import noon.game.inceptio.model.json.SimpleGame.State;

class LoadAndUpdateGameTask extends AsyncTask<Void, Void, Game> {
	
	private final ProgressDialog progressDialog;
	final SelectGameActivity activity;
	private final SimpleGame game;
	/**
	 * Written in loadGame on the background thread and read in onGameLoaded; AsyncTask runs
	 * doInBackground before onPostExecute, so the value is ready when it is read.
	 */
	private Game previousGame = null;
	
	LoadAndUpdateGameTask(SelectGameActivity activity, SimpleGame game, ProgressDialog progressDialog) {
		this.activity = activity;
		this.game = game;
		this.progressDialog = progressDialog;
	}
	
	@Override
	protected Game doInBackground(Void... params) {
		return loadGame(params);
	}
	
	@Override
	protected void onPostExecute(Game loadedGame) {
		onGameLoaded(loadedGame);
	}
	
	/**
	 * Fetches the game and loads it, keeping the previous version when an
	 * update is available.
	 * @return loaded game or null in case of errors
	 */
	protected Game loadGame(Void... params) {
		Game loadedGame = null;
		try {
			// First check for updates
			if (game.remoteState == State.update_available) {
				// Started before the fetch so that previousGame holds the counts of the old
				// version.
				previousGame = GameSession.instance.startGame(game);
			}
			GameManager.INSTANCE.fetchGame(game);
			loadedGame = GameSession.instance.startGame(game);			
		} catch (Throwable e) {
			Log.e("inceptio", "Error loading game", e);
		}
		return loadedGame;
	}
	
	protected void onGameLoaded(Game loadedGame) {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (loadedGame == null) {
			Messages.showMessage(StringResources.network_error);
		} else {
			if (previousGame != null) {
				// Example: 40 elements before and 52 after gives 12; the value is negative if the
				// update removed elements.
				int elements = loadedGame.getTotalElements() - previousGame.getTotalElements();
				int combinations = loadedGame.getTotalCombinations() - previousGame.getTotalCombinations();
				Messages.showLongMessage(GameApp.context.getString(StringResources.game_updated, elements, combinations));
			}
			// Set only after a successful load, so a failed attempt keeps update_available and a
			// retry fetches again.
			game.remoteState = State.local;
			activity.startActivity(new Intent(activity, GameIntroductionActivity.class));
		}
	}
}

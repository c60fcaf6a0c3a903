/*
 * Background task that starts the chosen game in GameSession off the UI thread, then picks the
 * next screen. onGameLoaded dismisses the progress dialog and shows an error when nothing loaded.
 * A game whose introduction is null or empty goes straight to GameActivity; otherwise it goes to
 * GameIntroductionActivity.
 */
package noon.game.inceptio.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import noon.game.inceptio.StringResources;
import noon.game.inceptio.util.Messages;
import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.model.json.SimpleGame;

class LoadGameTask extends AsyncTask<Void, Void, Game> {

	private final ProgressDialog progressDialog;
	final SelectGameActivity activity;
	private final SimpleGame game;

	LoadGameTask(SelectGameActivity activity, SimpleGame game, ProgressDialog progressDialog) {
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
	 * Loads the selected game.
	 * 
	 * @return loaded game or null in case of errors
	 */
	protected Game loadGame(Void... params) {
		return GameSession.instance.startGame(game);
	}

	protected void onGameLoaded(Game loadedGame) {
		// The isShowing check skips a dialog that is already closed.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (loadedGame == null) {
			Messages.showMessage(StringResources.load_game_error);
		} else if (loadedGame.introduction == null || loadedGame.introduction.length() == 0) {
			activity.startActivity(new Intent(activity, GameActivity.class));
		} else {
			activity.startActivity(new Intent(activity, GameIntroductionActivity.class));
		}
	}
}

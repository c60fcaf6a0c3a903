package noon.game.inceptio.view.activity;

import android.os.AsyncTask;
import android.util.Log;

import noon.game.inceptio.StringResources;
import noon.game.inceptio.manager.GameManager;
import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.util.Messages;

/**
 * Background task that sends the session's game to the server and then shows a success or
 * network-error message on the main thread.
 */
class SendDataTask extends AsyncTask<Void, Void, Boolean> {

	final GameActivity activity;

	SendDataTask(GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			Game game = GameSession.instance.game;

			// A game without an id is uploaded in full; one that already has an id only has its
			// suggestions sent.
			if (game.id == null) {
				GameManager.INSTANCE.uploadGame(game);
			}

			else {
				GameManager.INSTANCE.sendSuggestions(game);
			}
			return true;
		} catch (Throwable e) {
			Log.e("inceptio", "Error sending suggestions", e);
		}
		return false;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showResult(result);
	}

	protected void showResult(Boolean result) {
		if (result) {
			Messages.showMessage(StringResources.data_sent);
		} else {
			Messages.showMessage(StringResources.network_error);
		}
	}
}

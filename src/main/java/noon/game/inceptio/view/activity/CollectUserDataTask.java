/*
 * Background task that gathers saved user data from every subdirectory of the games directory into
 * one Intent and returns it as ShareUserDataActivity's result. doInBackground fills the Intent off
 * the UI thread through activity.addUserDataExtras; onPostExecute dismisses the progress dialog,
 * sets RESULT_OK with the Intent, or on null shows an error and sets RESULT_CANCELED, and finishes
 * the activity either way.
 */
package noon.game.inceptio.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;

import noon.game.inceptio.util.FileUtils;
import noon.game.inceptio.util.Messages;

class CollectUserDataTask extends AsyncTask<Void, Void, Intent> {

	private final ProgressDialog progressDialog;
	final ShareUserDataActivity activity;

	CollectUserDataTask(ShareUserDataActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	protected Intent doInBackground(Void... params) {
		return collectUserData(params);
	}

	@Override
	protected void onPostExecute(Intent userDataIntent) {
		onUserDataCollected(userDataIntent);
	}

	protected Intent collectUserData(Void... params) {
		Intent intent = null;
		try {		
			intent = new Intent();			
			// listFiles returns null for a missing or unreadable directory; the resulting
			// exception is caught below and becomes a cancelled result.
			for (File gameDir : FileUtils.getGamesDir().listFiles()) {
				if (gameDir.isDirectory()) {
					activity.addUserDataExtras(gameDir, intent);
				}
			}
		} catch (Throwable e) {
			Log.e("inceptio", "Error loading user data", e);
			// Any failure throws away the partly filled Intent so no incomplete data is returned.
			intent = null;
		}
		return intent;
	}

	protected void onUserDataCollected(Intent intent) {
		progressDialog.dismiss();
		if (intent != null) {
			activity.setResult(Activity.RESULT_OK, intent);
		}
		else {
			Messages.showMessage("Error getting user data...");
			activity.setResult(Activity.RESULT_CANCELED);
		}
		activity.finish();
	}
}

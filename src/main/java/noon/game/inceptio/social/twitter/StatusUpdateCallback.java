/*
 * Reports a status-update request's result to the player as a toast: a fixed success text, or the
 * error string exactly as received.
 */
package noon.game.inceptio.social.twitter;

import app.twitter.auth.ApiCallback;
import noon.game.inceptio.StringResources;
import noon.game.inceptio.util.Messages;

/**
 * Tells the player whether the status was posted.
 */
class StatusUpdateCallback implements ApiCallback {

	@Override
	public void onSuccess(String response) {
		Messages.showMessage(StringResources.message_posted_on_twitter);
	}

	@Override
	public void onFailure(String error) {
		Messages.showMessage(error);
	}
}

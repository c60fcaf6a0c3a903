package noon.game.inceptio.social.twitter;

import app.oauth.TokenPair;
import app.twitter.auth.AuthListener;
import app.twitter.auth.TwitterSession;
import noon.game.inceptio.util.Messages;

/**
 * Posts the waiting message once the player has signed in, or shows why the sign-in failed.
 */
class TwitterAuthListener implements AuthListener {

	private final TwitterSession session;

	private final String message;

	TwitterAuthListener(TwitterSession session, String message) {
		this.session = session;
		this.message = message;
	}

	@Override
	public void onAuthorized(TokenPair access, String token, String secret) {
		TwitterPoster.INSTANCE.update(session.getConsumer(), access, message);
	}

	@Override
	public void onError(String error) {
		Messages.showMessage(error);
	}
}

package noon.game.inceptio.social.twitter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import app.oauth.TokenPair;
import app.twitter.auth.ApiClient;
import app.twitter.auth.TwitterSession;
import app.twitter.auth.oauth.Consumer;
import noon.game.inceptio.util.GameApp;

/**
 * Posts a status on the player's Twitter account, signing in first (OAuth 1.0a) when no access
 * token is saved. The service address, consumer key, secret and callback URL are settings.
 */
public enum TwitterPoster {

	INSTANCE;

	public void post(String message) {
		TwitterSession.serviceUrl = GameApp.getProperty("twitter_url");
		// The sign-in dialog needs an activity: GameApp.context is the foreground one.
		TwitterSession session = new TwitterSession(GameApp.context,
				GameApp.getProperty("twitter_consumer_key"),
				GameApp.getProperty("twitter_consumer_secret"),
				GameApp.getProperty("twitter_callback_url"));

		if (session.isAuthorized()) {
			update(session.getConsumer(), session.getAccessToken(), message);
		} else {
			session.authorize(new TwitterAuthListener(session, message));
		}
	}

	void update(Consumer consumer, TokenPair access, String message) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("status", message));
		new ApiClient(consumer, access).sendRequest("POST",
				TwitterSession.serviceUrl + "/1.1/statuses/update.json", params, new StatusUpdateCallback());
	}
}

package app.twitter.auth;

import android.os.AsyncTask;

import java.net.URL;

/**
 * Asynchronous task that fetches a request token and then shows the
 * authorization page for it
 * 
 */
class AuthTask extends AsyncTask<URL, Integer, Long>
{
	final TwitterSession session;
	/**
	 * The authorization page of the request token; stays null when the token could not be fetched.
	 */
	String authUrl;

	AuthTask(TwitterSession session)
	{
		super();
		this.session = session;
	}

	@Override
	protected Long doInBackground(URL... urls)
	{
		try {
			authUrl = session.provider.retrieveRequestToken();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		return 0L;
	}

	@Override
	protected void onPostExecute(Long result)
	{
		if (authUrl != null) {
			session.showAuthDialog(authUrl);
		}
		else {
			session.authListener.onError("Failed to get request token");
		}
	}
}

package app.twitter.auth;

import android.os.AsyncTask;

import app.oauth.TokenPair;

import java.net.URL;

/**
 * Asynchronous task that exchanges the request token and the verifier for
 * an access token, which the session saves
 * 
 */
class AccessTokenTask extends AsyncTask<URL, Integer, Long>
{
	final TwitterSession session;
	final String verifier;
	/**
	 * Stays null when the exchange failed, e.g. after the user denied access.
	 */
	TokenPair access;

	AccessTokenTask(TwitterSession session, String verifier)
	{
		super();
		this.session = session;
		this.verifier = verifier;
	}

	@Override
	protected Long doInBackground(URL... urls)
	{
		try {
			access = session.provider.retrieveAccessToken(verifier);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		return 0L;
	}

	@Override
	protected void onPostExecute(Long result)
	{
		if (access != null) {
			session.accessToken = access;
			session.saveAccessToken(access.getToken(), access.getSecret());
			session.authListener.onAuthorized(access, access.getToken(), access.getSecret());
		}
		else {
			session.authListener.onError("Authorization failed");
		}
	}
}

package app.twitter.auth;

import java.net.URL;

/**
 * When the Twitter service has successfully redirected the user via a
 * callback URL after authorization the verifier is passed to an
 * instance of this class.
 * 
 */
class AuthCallback implements DialogListener
{
	final TwitterSession session;
	
	AuthCallback(TwitterSession session)
	{
		super();
		this.session = session;
	}
		
	/**
	 * Called when we receive a verifier indicating the user has allowed
	 * access. The Twitter service redirects back to the web view, which
	 * passes the verifier to the auth dialog which calls this method.
	 * 
	 * @param verifier The verification token received from Twitter
	 */
	@Override
	public void onVerifier(String verifier)
	{
		// The task is stored on the session so it is reachable while it runs.
		session.accessTokenTask = new AccessTokenTask(session, verifier);
		session.accessTokenTask.execute(new URL[] {});
	}

	@Override
	public void onFailure(String error)
	{
		// The dialog's error text is dropped; the listener always gets the same fixed message.
		session.authListener.onError("Authorization failed");
	}
}

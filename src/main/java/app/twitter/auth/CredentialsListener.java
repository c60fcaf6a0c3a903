package app.twitter.auth;

/**
 * Callback methods that will be called when the credentials of the currently
 * logged in user have been successfully fetched or an error occurs
 * 
 */
public interface CredentialsListener
{
	/**
	 * Fired on the main thread after parsing.
	 */
	public void onCredentials(TwitterUser credentials);
	public void onError(String error);
}

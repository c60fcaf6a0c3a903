package app.twitter.auth;

import app.oauth.TokenPair;

/**
 * An interface that contains callback methods for the 'authorize' method of
 * the TwitterSession class. The callback methods will be fired once the Twitter
 * access tokens have been successfully fetched or an error has occurred.
 * 
 */
public interface AuthListener
{
	/**
	 * Delivers the token pair along with its two strings separately.
	 */
	public void onAuthorized(TokenPair access, String token, String secret);	
	public void onError(String error);
}

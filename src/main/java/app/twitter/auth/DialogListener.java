package app.twitter.auth;

/**
 * An interface that contains callback methods for the authorization
 * dialog class
 * 
 */
public interface DialogListener
{
	/**
	 * Receives the web view's error description.
	 */
	public void onFailure(String error);
	/**
	 * The verifier may be an empty string when it could not be read from the callback URL.
	 */
	public void onVerifier(String verifier);
}

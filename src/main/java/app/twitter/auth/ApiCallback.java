package app.twitter.auth;

/**
 * Callback methods that will be fired when the API request has been sent
 * and the response data has been processed
 * 
 */
public interface ApiCallback
{
	/**
	 * Called only with a non-empty response.
	 */
	public void onSuccess(String response);
	/**
	 * Called when the response is empty, including after any exception.
	 */
	public void onFailure(String error);
}

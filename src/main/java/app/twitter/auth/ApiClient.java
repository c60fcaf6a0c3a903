package app.twitter.auth;

import app.twitter.auth.oauth.Consumer;
import app.oauth.TokenPair;

import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Class that allows sending of signed HTTP requests to the Twitter API
 * 
 */
public class ApiClient
{	
	/**
	 * Read directly by the request tasks to build their signed clients.
	 */
	Consumer consumer;
	TokenPair accessToken;
	
	/**
	 * Construct an API client that will send signed requests to Twitter
	 * 
	 * @param consumer The Consumer object containing consumer key and secret
	 * @param accessToken The access token for a Twitter user
	 */
	public ApiClient(Consumer consumer, TokenPair accessToken)
	{
		this.consumer = consumer;
		this.accessToken = accessToken;
	}
		
	/**
	 * Get information about the currently authenticated user
	 * 
	 * @param listener: The CredentialsListener that will call a function to deliver
	 * the fetched credentials
	 */
	public void verifyCredentials(CredentialsListener listener)
	{
		// Runs asynchronously; the listener is called on the main thread once the task finishes.
		new CredentialsTask(this, listener).execute(new URL[] {});
	}
	
	/**
	 * This method can be used to send a request to the Twitter API
	 * 
	 * @param method: The HTTP method to use (GET or POST)
	 * @param call: The URL to Twitter API call to make
	 * @param params: A list of the required HTTP parameters
	 * @param callback: The callback that will deliver the response string
	 */
	public void sendRequest(String method, String call, List<NameValuePair> params, ApiCallback callback)
	{
		// Any method other than "GET" is sent as POST. The callback fires on the main thread after
		// the request.
		new ApiRequestTask(this, method, call, params, callback).execute(new URL[] {});
	}
}

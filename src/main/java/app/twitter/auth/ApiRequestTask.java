/*
 * Runs one signed Twitter API call off the UI thread and reports the result to an ApiCallback.
 * doInBackground sends the request and stores the body in response. onPostExecute then reads that
 * field on the UI thread to choose onSuccess or onFailure.
 */
package app.twitter.auth;

import android.os.AsyncTask;

import app.twitter.auth.http.SignedClient;

import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Asynchronous task for making a signed API request to Twitter
 * 
 */
class ApiRequestTask extends AsyncTask<URL, Integer, Long>
{
	final ApiClient client;
	String method;
	String url;
	List<NameValuePair> params;
	ApiCallback callback;
	/**
	 * Starts empty, so a request that throws leaves it empty, and deliverResult reads that as
	 * failure.
	 */
	String response = "";
	
	public ApiRequestTask(ApiClient client, String method, String url, List<NameValuePair> params, ApiCallback callback)
	{
		super();
		this.client = client;
		this.method = method;
		this.url = url;
		this.params = params;
		this.callback = callback;
	}

	protected Long executeRequest(URL... urls)
	{
		try {
			SignedClient signedClient = new SignedClient(client.consumer, client.accessToken);
			
			// Send request and store the response as a string
			if (method.equals("GET")) {
				// The match is exact and case-sensitive, so "get" or any other method string goes
				// to post.
				response = signedClient.get(url, params);
			}
			else {
				response = signedClient.post(url, params);
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// Always 0 and ignored by deliverResult, since the outcome travels in response.
		return 0L;
	}

	protected void deliverResult(Long result)
	{		
		if (!response.equals("")) {
			callback.onSuccess(response);
		}
		else {
			callback.onFailure("Failed to process api request");
		}
	}
	
	protected void handleProgress(Integer... parts)
	{
		
	}
	
	@Override
	protected void onCancelled()
	{

	}

	@Override
	protected void onPreExecute()
	{

	}

	@Override
	protected Long doInBackground(URL... urls)
	{
		return executeRequest(urls);
	}

	@Override
	protected void onPostExecute(Long result)
	{
		deliverResult(result);
	}	
	
	@Override
	protected void onProgressUpdate(Integer... parts)
	{
		handleProgress(parts);
	}
}

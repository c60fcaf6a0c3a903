/*
 * Fetches the logged-in user's profile off the UI thread and turns it into a TwitterUser for a
 * CredentialsListener. doInBackground sends a signed GET to verify_credentials under
 * TwitterSession.serviceUrl, using the ApiClient's consumer and access token, and stores the body
 * in response. onPostExecute then parses that field on the UI thread.
 */
package app.twitter.auth;

import android.os.AsyncTask;

import java.net.URL;

import org.json.JSONObject;
import org.json.JSONTokener;

import app.twitter.auth.http.SignedClient;

/**
 * Asynchronous task for getting the credentials of the currently logged in user
 * 
 */
class CredentialsTask extends AsyncTask<URL, Integer, Long>
{
	final ApiClient client;
	CredentialsListener listener;
	/**
	 * Stays empty when the request throws, and parseCredentials reports that as an error.
	 */
	String response = "";
	
	public CredentialsTask(ApiClient client, CredentialsListener listener)
	{
		super();
		this.client = client;
		this.listener = listener;
	}

	protected Long fetchCredentials(URL... urls)
	{
		try {
			SignedClient signedClient = new SignedClient(client.consumer, client.accessToken);
			response = signedClient.get(TwitterSession.serviceUrl + "/1.1/account/verify_credentials.json", null);			
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// Always 0 and ignored by parseCredentials.
		return 0L;
	}

	protected void parseCredentials(Long result)
	{
		if (!response.equals("")) {			
			try {
				// Parse JSON response for user data
				JSONObject data = (JSONObject) new JSONTokener(response).nextValue();
				// A missing key or a non-object JSON value throws inside this try, from the cast,
				// getString or getInt. So one absent field yields onError instead of a partly
				// filled user.
				TwitterUser credentials = new TwitterUser();
				credentials.id = data.getString("id");
				credentials.screenName = data.getString("screen_name");
				credentials.name = data.getString("name");
				credentials.description = data.getString("description");
				credentials.location = data.getString("location");
				credentials.profileImageUrl = data.getString("profile_image_url");
				credentials.url = data.getString("url");
				credentials.followersCount = data.getInt("followers_count");
				listener.onCredentials(credentials);
			}
			catch (Exception ex) {				
				listener.onError("Failed to get credentials");
			}									
		}
		else {
			listener.onError("Failed to get credentials");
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
		return fetchCredentials(urls);
	}

	@Override
	protected void onPostExecute(Long result)
	{
		parseCredentials(result);
	}	
	
	@Override
	protected void onProgressUpdate(Integer... parts)
	{
		handleProgress(parts);
	}
}

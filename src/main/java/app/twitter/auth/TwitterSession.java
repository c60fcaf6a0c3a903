package app.twitter.auth;

import android.content.Context;
import android.content.SharedPreferences;

import app.twitter.auth.oauth.Consumer;
import app.twitter.auth.oauth.Provider;
import app.oauth.TokenPair;

import java.net.URL;

/**
 * The main Twitter session class. This class provides authorization functions
 * which let the user obtain 3-legged OAuth access tokens from the Twitter
 * service when the end users credentials can be used to access secured
 * resources.
 * 
 * <p>
 * The flow of obtaining an access token is pretty much the same:
 * </p>
 * <ol>
 * <li>The application has a valid consumer key and secret</li>
 * <li>The users device is connected to the Internet</li>
 * <li>The 'authorize' function is used to obtain an access token for a user</li>
 * <li>The 'isAuthorized' method is used in subsequent sessions to check if
 * access has already been obtained and can be reused</li>
 * </ol>
 * 
 * <p>
 * Only the bare essentials are provided so some knowledge of the OAuth mechanism is
 * needed in order to use this library.
 * </p>
 * 
 */
public class TwitterSession
{
	/** Where the Twitter service answers; a setting may point it elsewhere */
	public static String serviceUrl = "https://api.twitter.com";

	/** Shared preferences used to store the access token */
	private SharedPreferences preferences;
	/** Preferences editor instance */
	private SharedPreferences.Editor preferencesEditor; 

	/** The consumer instance for signing requests */
	private Consumer consumer;
	/** Provider instance used to fetch tokens */
	Provider provider;
	/** Twitter OAuth access tokens which are generated after authorization is complete */
	TokenPair accessToken;		
	/** App context */
	Context context;

	/** Task that starts the authorization process */
	private AuthTask authTask;
	/**
	 * Set by AuthCallback when a verifier arrives; the token exchange runs on that task, not on
	 * the dialog.
	 */
	AccessTokenTask accessTokenTask;
	AuthListener authListener;
	boolean authPending = false;
		
	/**
	 * Initialize a new Twitter session with the given consumer key and secret
	 * 
	 * @param context App context
	 * @param consumerKey The consumer key assigned to the app
	 * @param consumerSecret The consumer secret assigned to the app
	 * @param callbackUrl The URL to direct the Twitter service to
	 */
	public TwitterSession(Context context, String consumerKey, String consumerSecret, String callbackUrl)
	{
		// forceLogin is always false here, so the authorize URL is used and an existing Twitter
		// login in the web view may be reused.
		initialize(context, consumerKey, consumerSecret, callbackUrl, false);
	}
	
	/**
	 * Initialize app settings and preferences
	 * 
	 * @param context App context
	 * @param consumerKey The consumer key assigned to the app
	 * @param consumerSecret The consumer secret assigned to the app
	 * @param callbackUrl The URL to direct the Twitter service to
	 * @param forceLogin Whether or not to force the user to enter their login again
	 * even if the access tokens already exist
	 */
	private void initialize(Context context, String consumerKey, String consumerSecret, String callbackUrl, boolean forceLogin)
	{
		// Get URL to authorization page when forced login is enabled
		String authUrl =  forceLogin ? serviceUrl + "/oauth/authenticate" : serviceUrl + "/oauth/authorize"; 
		
		// Create an instance of the Twitter OAuth obj with the consumer key and secret
		this.context = context;
		// The callback URL is kept on the consumer so the dialog can later match redirects against
		// it.
		consumer = new Consumer(consumerKey, consumerSecret, callbackUrl);
		provider = new Provider(consumer, serviceUrl + "/oauth/request_token", authUrl,
				serviceUrl + "/oauth/access_token");

		// Initialize preferences
		preferences = context.getSharedPreferences("Android_Twitter_Preferences", Context.MODE_PRIVATE);
		// One editor is kept for the session's lifetime; saveAccessToken writes through it.
		preferencesEditor = preferences.edit();
		// Runs last because it needs the preferences opened just above; a stored token makes
		// isAuthorized true without any network call.
		loadAccessToken();		
	}
	
	/**
	 * Display the authorize dialog so the user can go through the 3-legged
	 * OAuth process
	 * 
	 * @param authUrl The authorization URL to use in the web browser
	 */	
	void showAuthDialog(String authUrl)
	{
		// Display web view dialog frame which loads the Twitter authorization page
		AuthDialog dialog = new AuthDialog(context, consumer.getCallbackUrl(), authUrl, new AuthCallback(this));
		dialog.show();
	}
		
	/**
	 * Save a Twitter access token for a user
	 * 
	 * @param token The OAuth token
	 * @param secret The OAuth token secret
	 */
	final void saveAccessToken(String token, String secret)
	{
		// Keys must match those read in loadAccessToken, or a saved token is never found again.
		preferencesEditor.putString("access_token", token);
		preferencesEditor.putString("access_token_secret", secret);
		// commit writes synchronously, so the token is on disk before this returns.
		preferencesEditor.commit();		
	}
	
	/**
	 * Get an access token for a user
	 */	
	private void loadAccessToken()
	{
		// Load access token from local storage if exists
		String token  = preferences.getString("access_token", null);
		String secret = preferences.getString("access_token_secret", null);
		
		// Both halves are required; if only one is stored, accessToken stays null and the session
		// counts as unauthorized.
		if ((token != null) && (secret != null)) {
			accessToken = new TokenPair(token, secret);
		}
	}
	
	/**
	 * @return The consumer object
	 */
	public Consumer getConsumer()
	{
		return consumer;
	}

	/**
	 * Use this method in your calling activity or fragment to perform 3-legged
	 * OAuth authorization with Twitter
	 * 
	 * @param listener The authorize listener callback method 
	 */
	public void authorize(AuthListener listener)
	{
		authListener = listener;
		authTask = new AuthTask(this);
		// The task runs asynchronously; the result reaches the listener later, not before this
		// returns.
		authTask.execute(new URL[]{});
	}
	
	/**
	 * @return The Twitter access token for this session
	 */
	public TokenPair getAccessToken()
	{
		return accessToken;
	}
	
	/**
	 * @return Whether the token is valid and authorization has been granted
	 * by the user
	 */
	public boolean isAuthorized()
	{
		// Only checks that a token was stored or fetched, not that Twitter still accepts it.
		return (accessToken != null);
	}
}

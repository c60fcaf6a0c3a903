package app.twitter.auth.oauth;

/**
 * The application's OAuth consumer key and secret, with the callback URL the service
 * redirects to after the user's decision.
 */
public class Consumer
{
	private final String key;
	private final String secret;
	private final String callbackUrl;

	public Consumer(String key, String secret, String callbackUrl)
	{
		this.key = key;
		this.secret = secret;
		this.callbackUrl = callbackUrl;
	}

	public String getKey()
	{
		return key;
	}

	public String getSecret()
	{
		return secret;
	}

	public String getCallbackUrl()
	{
		return callbackUrl;
	}
}

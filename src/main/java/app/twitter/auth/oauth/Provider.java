package app.twitter.auth.oauth;

import app.oauth.OAuthHeaders;
import app.oauth.OAuthSigner;
import app.oauth.TokenPair;
import app.params.ParamValues;
import app.params.QueryString;
import app.twitter.auth.http.SignedClient;
import app.util.PercentEncoder;

import java.io.IOException;
import java.net.URLDecoder;

/**
 * Fetches the OAuth 1.0a tokens of the 3-legged flow: a request token, the page where the user
 * authorizes it, then the access token for the verifier. The request token is kept between the two
 * steps.
 * 
 */
public class Provider
{
	private final Consumer consumer;
	private final String requestTokenUrl;
	private final String authorizeUrl;
	private final String accessTokenUrl;
	private final OAuthSigner signer = new OAuthSigner();
	private TokenPair requestToken;

	public Provider(Consumer consumer, String requestTokenUrl, String authorizeUrl, String accessTokenUrl)
	{
		this.consumer = consumer;
		this.requestTokenUrl = requestTokenUrl;
		this.authorizeUrl = authorizeUrl;
		this.accessTokenUrl = accessTokenUrl;
	}

	/**
	 * Fetch a request token and keep it for retrieveAccessToken
	 * 
	 * @return The URL of the authorization page for the request token
	 */
	public String retrieveRequestToken() throws IOException
	{
		String nonce = SignedClient.nonce();
		String timestamp = SignedClient.timestamp();
		QueryString params = new QueryString();
		params.add("oauth_callback", new ParamValues(consumer.getCallbackUrl()));
		params.add("oauth_consumer_key", new ParamValues(consumer.getKey()));
		params.add("oauth_nonce", new ParamValues(nonce));
		params.add("oauth_signature_method", new ParamValues("HMAC-SHA1"));
		params.add("oauth_timestamp", new ParamValues(timestamp));
		params.add("oauth_version", new ParamValues("1.0"));

		// No token yet, so the signing key is the consumer secret alone.
		String signature = signer.sign(signer.baseString("POST", requestTokenUrl, params.build()), consumer.getSecret(), "");
		String header = OAuthHeaders.requestTokenHeader(consumer.getCallbackUrl(), consumer.getKey(), nonce,
				signature, "HMAC-SHA1", timestamp, "1.0");

		requestToken = parseToken(SignedClient.send("POST", requestTokenUrl, "", header));
		return authorizeUrl + "?oauth_token=" + PercentEncoder.encode(requestToken.getToken());
	}

	/**
	 * Exchange the kept request token and the user's verifier for an access token
	 */
	public TokenPair retrieveAccessToken(String verifier) throws IOException
	{
		String nonce = SignedClient.nonce();
		String timestamp = SignedClient.timestamp();
		QueryString params = new QueryString();
		params.add("oauth_consumer_key", new ParamValues(consumer.getKey()));
		params.add("oauth_nonce", new ParamValues(nonce));
		params.add("oauth_signature_method", new ParamValues("HMAC-SHA1"));
		params.add("oauth_timestamp", new ParamValues(timestamp));
		params.add("oauth_token", new ParamValues(requestToken.getToken()));
		params.add("oauth_verifier", new ParamValues(verifier));
		params.add("oauth_version", new ParamValues("1.0"));

		String signature = signer.sign(signer.baseString("POST", accessTokenUrl, params.build()),
				consumer.getSecret(), requestToken.getSecret());
		String header = OAuthHeaders.accessTokenHeader(consumer.getKey(), nonce, signature, "HMAC-SHA1",
				timestamp, requestToken.getToken(), verifier, "1.0");

		return parseToken(SignedClient.send("POST", accessTokenUrl, "", header));
	}

	/**
	 * Read oauth_token and oauth_token_secret from a form-encoded response
	 */
	private static TokenPair parseToken(String response) throws IOException
	{
		String token = null;
		String secret = null;

		for (String pair : response.split("&")) {
			String[] param = pair.split("=", 2);
			if (param[0].equals("oauth_token")) {
				token = URLDecoder.decode(param[1], "UTF-8");
			}
			else if (param[0].equals("oauth_token_secret")) {
				secret = URLDecoder.decode(param[1], "UTF-8");
			}
		}
		return new TokenPair(token, secret);
	}
}

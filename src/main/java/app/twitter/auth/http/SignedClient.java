package app.twitter.auth.http;

import app.oauth.OAuthHeaders;
import app.oauth.OAuthSigner;
import app.oauth.TokenPair;
import app.params.ParamValues;
import app.params.QueryString;
import app.twitter.auth.oauth.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.List;
import java.util.TreeMap;

import org.apache.http.NameValuePair;

/**
 * Sends HTTP requests signed with OAuth 1.0a (HMAC-SHA1) for a consumer and a user's access token
 * 
 */
public class SignedClient
{
	private static final SecureRandom random = new SecureRandom();

	private final Consumer consumer;
	private final TokenPair accessToken;

	public SignedClient(Consumer consumer, TokenPair accessToken)
	{
		this.consumer = consumer;
		this.accessToken = accessToken;
	}

	/**
	 * @param params The query parameters, or null for none
	 * @return The response body
	 * @throws IOException On a network error or a response outside 2xx
	 */
	public String get(String url, List<NameValuePair> params) throws IOException
	{
		String query = toQueryString(params, null).build();
		return send("GET", query.isEmpty() ? url : url + "?" + query, null, authorization("GET", url, params));
	}

	/**
	 * @param params The form parameters of the body, or null for none
	 * @return The response body
	 * @throws IOException On a network error or a response outside 2xx
	 */
	public String post(String url, List<NameValuePair> params) throws IOException
	{
		return send("POST", url, toQueryString(params, null).build(), authorization("POST", url, params));
	}

	private String authorization(String method, String url, List<NameValuePair> params)
	{
		String nonce = nonce();
		String timestamp = timestamp();
		// The signature covers the request's own parameters together with the OAuth ones.
		TreeMap<String, String> oauth = new TreeMap<String, String>();
		oauth.put("oauth_consumer_key", consumer.getKey());
		oauth.put("oauth_nonce", nonce);
		oauth.put("oauth_signature_method", "HMAC-SHA1");
		oauth.put("oauth_timestamp", timestamp);
		oauth.put("oauth_token", accessToken.getToken());
		oauth.put("oauth_version", "1.0");

		OAuthSigner signer = new OAuthSigner();
		String baseString = signer.baseString(method, url, toQueryString(params, oauth).build());
		String signature = signer.sign(baseString, consumer.getSecret(), accessToken.getSecret());
		return OAuthHeaders.protectedResourceHeader(consumer.getKey(), nonce, signature, "HMAC-SHA1",
				timestamp, accessToken.getToken(), "1.0");
	}

	private static QueryString toQueryString(List<NameValuePair> params, TreeMap<String, String> extra)
	{
		// QueryString keeps the first values added for a name, so repeated names are gathered first.
		TreeMap<String, ParamValues> values = new TreeMap<String, ParamValues>();
		if (params != null) {
			for (NameValuePair param : params) {
				if (!values.containsKey(param.getName())) {
					values.put(param.getName(), new ParamValues());
				}
				values.get(param.getName()).getValues().add(param.getValue());
			}
		}
		if (extra != null) {
			for (String name : extra.keySet()) {
				values.put(name, new ParamValues(extra.get(name)));
			}
		}
		QueryString query = new QueryString();
		for (String name : values.keySet()) {
			query.add(name, values.get(name));
		}
		return query;
	}

	/**
	 * @return A random value used once per request
	 */
	public static String nonce()
	{
		return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
	}

	/**
	 * @return The current time in seconds since the epoch
	 */
	public static String timestamp()
	{
		return Long.toString(System.currentTimeMillis() / 1000);
	}

	/**
	 * Sends a request with the given Authorization header.
	 * 
	 * @param body The form-encoded body, or null to send none
	 * @return The response body
	 * @throws IOException On a network error or a response outside 2xx
	 */
	public static String send(String method, String url, String body, String authorization) throws IOException
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod(method);
			connection.setRequestProperty("Authorization", authorization);
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}

			int status = connection.getResponseCode();
			if (status < 200 || status > 299) {
				throw new IOException("HTTP " + status + " from " + url);
			}

			InputStream in = connection.getInputStream();
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				content.write(buffer, 0, read);
			}
			in.close();
			return content.toString("UTF-8");
		}
		finally {
			connection.disconnect();
		}
	}
}

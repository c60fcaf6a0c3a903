/*
 * Wraps Apache HttpClient for the JSON endpoints and builds resource URLs from the app's
 * configured base properties. Each request method creates a new client, sends JSON headers and
 * returns the response body stream for the caller to read and parse; any non-2xx status or
 * transport error surfaces as a RuntimeException.
 */
package noon.game.inceptio.data;

import android.util.Log;

import java.io.InputStream;
import java.net.URI;
import java.util.Locale;

import noon.game.inceptio.model.Game;
import noon.game.inceptio.util.GameApp;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class NetworkClient
{
	/**
	 * Static switch read by all three request methods; when true they ask the server for gzip.
	 */
	public static boolean gzipEnabled = false;

	public static InputStream postJson(String url, String json)
	{
		Log.v("inceptio", "Calling POST on " + url + " with " + json);

		final HttpResponse response;
		final DefaultHttpClient httpClient;
		try
		{
			final HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "utf-8");

			httpClient = new DefaultHttpClient();
			HttpPost request = new HttpPost(new URI(url));
			request.setEntity(new StringEntity(json, "UTF-8"));
			request.setHeader("Accept", "application/json");
			if (gzipEnabled)
			{
				request.addHeader("Accept-Encoding", "gzip");
			}
			request.setHeader("content-type", "application/json; charset=UTF-8");
			response = httpClient.execute(request);
			// Integer division keeps only the status class: 204 gives 2 and passes, 404 gives 4
			// and fails.
			if (response.getStatusLine().getStatusCode() / 100 != 2)
			{
				// The client is shut down only on failure; on success the open stream is returned
				// and the caller owns it.
				httpClient.getConnectionManager().shutdown();
				throw new RuntimeException("Invalid response code " + response.getStatusLine().getStatusCode());
			}

			return response.getEntity().getContent();

		}
		catch (Exception ex)
		{
			// Also catches the status exception thrown above, so callers get it wrapped inside
			// another RuntimeException.
			throw new RuntimeException(ex);
		}
	}

	public static final String gameUrl(long gameId)
	{
		return GameApp.getProperty("game_url") + "/" + gameId;
	}

	/**
	 * Adds the device language, uppercased, as the lang query parameter, falling back to the
	 * country when the language is empty. Example: a French locale turns x into x?lang=FR, or
	 * x?a=1 into x?a=1&lang=FR; with neither set the URL is returned unchanged.
	 */
	public static String appendLanguage(String url)
	{
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();

		if (language == null || language.length() == 0)
		{
			language = locale.getCountry();
		}

		if (language != null && language.length() > 0)
		{
			String countryCode = language.toUpperCase();

			Log.v("inceptio", "Country code is " + countryCode);

			if (!url.contains("?"))
			{
				url = url + "?lang=" + countryCode;
			}
			else
			{
				url = url + "&" + "lang=" + countryCode;
			}


		}
		return url;
	}

	public static final String suggestionUrl(Game g)
	{
		return GameApp.getProperty("game_url") + "/" + g.id + "/suggestion";
	}

	public static InputStream getJson(String url)
	{
		try
		{
			final HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet request = new HttpGet(new URI(url));
			// Unlike the POST and PUT methods, no Accept header is sent; only the content type is
			// set.
			request.setHeader("content-type", "application/json; charset=UTF-8");
			if (gzipEnabled)
			{
				request.addHeader("Accept-Encoding", "gzip");
			}
			final HttpResponse response = httpClient.execute(request);

			if (response.getStatusLine().getStatusCode() / 100 != 2)
			{
				httpClient.getConnectionManager().shutdown();
				throw new RuntimeException("Invalid response code " + response.getStatusLine().getStatusCode());
			}

			return response.getEntity().getContent();

		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}

	public static InputStream putJson(String url, String json)
	{
		Log.v("inceptio", "Calling PUT on " + url + " with " + json);
		// The full body is logged above, so Base64 image uploads produce large log entries.
		Log.v("inceptio", "JSON is " + json.length() + " chars long");
		try
		{
			final HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "utf-8");

			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPut request = new HttpPut(new URI(url));
			request.setEntity(new StringEntity(json, "UTF-8"));
			request.setHeader("Accept", "application/json");
			if (gzipEnabled)
			{
				request.addHeader("Accept-Encoding", "gzip");
			}

			request.setHeader("content-type", "application/json; charset=UTF-8");
			HttpResponse response = httpClient.execute(request);
			if (response.getStatusLine().getStatusCode() / 100 != 2)
			{
				httpClient.getConnectionManager().shutdown();
				throw new RuntimeException("Invalid response code " + response.getStatusLine().getStatusCode());
			}

			return response.getEntity().getContent();

		}
		catch (Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}

	public static final String backgroundUrl(long gameId)
	{
		// Example: game id 42 yields the game_url property followed by /42/background.
		return GameApp.getProperty("game_url") + "/" + gameId + "/background";
	}

	public static final String elementImageUrl(long elementId)
	{
		// Used both to fetch element images and as the PUT target for image uploads.
		return GameApp.getProperty("element_url") + "/" + elementId + "/image";
	}

	public static final String categoryImageUrl(long categoryId)
	{
		return GameApp.getProperty("category_url") + "/" + categoryId + "/image";
	}

}

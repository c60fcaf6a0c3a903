/*
 * Talks to the element endpoint: uploads new elements and their images, searches elements by
 * prefix in the device language, and works out which local elements need their image fetched. Each
 * call builds JSON with Gson and sends it through NetworkClient, which throws on any non-2xx
 * status.
 */
package noon.game.inceptio.data;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import noon.game.inceptio.model.Element;
import noon.game.inceptio.util.GameApp;
import noon.game.inceptio.view.image.ImageCache;

public class ElementRepository
{
	/**
	 * PNG-encodes the bitmap, Base64-encodes the bytes and PUTs that text to the element's image
	 * URL; the response is not read, and the element must already have an id to build that URL.
	 */
	@TargetApi(Build.VERSION_CODES.FROYO)
	private void saveElementImage(Element element)
	{
		Log.i("inceptio", "Saving image for element " + element.name);

		final ByteArrayOutputStream baos = new ByteArrayOutputStream();

		element.image.compress(Bitmap.CompressFormat.PNG, 90, baos);

		Log.v("inceptio", "Image is " + baos.size() + " bytes long");

		final String base64Image = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

		NetworkClient.putJson(NetworkClient.elementImageUrl(element.id), base64Image);

	}

	public Long saveElement(Element e)
	{
		// Only elements without an id are created; the server answers with the new id as a JSON
		// number.
		if (e.id == null)
		{
			Log.i("inceptio", "Upload element " + e.name + " to server");

			final Gson gson = new Gson();
			String json = gson.toJson(ModelMapper.toJsonElement(e));

			final InputStream result = NetworkClient.putJson(GameApp.getProperty("element_url"), json);

			final Long id = gson.fromJson(new InputStreamReader(result), Long.class);

			if (id == null)
			{
				throw new RuntimeException("Error saving element : no id returned !");
			}

			e.id = id;


		}
		else
		{
			Log.v("inceptio", "Do not save element " + e.name + " since it already has an id");
		}

		// Elements mapped by ModelMapper.toElement with an id already have imageUrl set, so only
		// elements holding a bitmap but no URL upload an image.
		if (e.image != null && e.imageUrl == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
		{
			saveElementImage(e);
		}

		return e.id;
	}

	public List<Element> searchElements(String startBy)
	{
		String url = GameApp.getProperty("element_url");

		// A null or empty prefix queries the unfiltered list.
		if (startBy != null && startBy.length() > 0)
		{
			url += "?startBy=" + URLEncoder.encode(startBy);

		}

		// Appended after startBy, so the language goes in with & when a prefix is present.
		url = NetworkClient.appendLanguage(url);

		Log.v("inceptio", "Calling " + url);

		final InputStream stream = NetworkClient.getJson(url);

		noon.game.inceptio.model.json.Element[] elements =
		        new Gson().fromJson(new InputStreamReader(stream), noon.game.inceptio.model.json.Element[].class);

		// No match yields null, not an empty list.
		if (elements != null && elements.length != 0)
		{
			final ArrayList<Element> results = new ArrayList<Element>(elements.length);

			for (int i = 0; i < elements.length; i++)
			{
				results.add(ModelMapper.toElement(elements[i]));
			}

			return results;
		}


		return null;
	}

	/**
	 * Returns elements whose image must be downloaded: those with no cached image, plus those the
	 * server lists after receiving the cached sizes. Example: A cached at 2000 bytes and B with no
	 * imageUrl post {A:2000}; a reply of [A] gives [B, A].
	 */
	public List<Element> syncElements(List<Element> local)
	{
		final ArrayList<Element> missing = new ArrayList<Element>();

		final Map<Long, Long> cache = new HashMap<Long, Long>(local.size());

		for (Element el : local)
		{
			long size = 0;

			if (el.imageUrl != null)
			{
				size = ImageCache.instance.imageSize(el.imageUrl, el.getImageName());
			}
			if (size > 0)
			{
				cache.put(el.id, size);
			}
			else
			{
				missing.add(el);
			}

		}

		Long[] remoteMissing = null;

		// With nothing cached, the server call is skipped.
		if (!cache.isEmpty())
		{
			String url = GameApp.getProperty("element_url");
			url += "s/update";

			final Gson gson = new Gson();

			final InputStream stream = NetworkClient.postJson(url, gson.toJson(cache));

			remoteMissing = gson.fromJson(new InputStreamReader(stream), Long[].class);
		}

		if (remoteMissing != null && remoteMissing.length != 0)
		{
			for (int i = 0; i < remoteMissing.length; i++)
			{
				for (Element el : local)
				{
					if (el.id.equals(remoteMissing[i]))
					{
						missing.add(el);
						break;
					}
				}

			}

		}

		return missing;
	}

}

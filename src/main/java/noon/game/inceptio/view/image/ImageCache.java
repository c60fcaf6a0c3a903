package noon.game.inceptio.view.image;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import noon.game.inceptio.util.FileUtils;
import noon.game.inceptio.util.GameApp;

/**
 * An image cache. Loads images from the assets, the local images directory or urls.
 */
public class ImageCache {
	
	/**
	 * Single shared cache. The map is unsynchronized yet filled from background load tasks.
	 */
	public static final ImageCache instance = new ImageCache();
	
	/**
	 * Soft references let the VM reclaim bitmaps under memory pressure, so a cache hit is never
	 * guaranteed.
	 */
	private HashMap<String, SoftReference<Bitmap>> cache;	
	
	private ImageCache() {
		this.cache = new HashMap<String, SoftReference<Bitmap>>();
	}
	
	/** Fetches an image from the local cache, or load it synchronously. */ 
	public Bitmap loadBitmap(String url, String filename) {
		try {
			// Blocks the caller, so it must not run on the UI thread for downloads. Failures are
			// rethrown unchecked.
			return new ImageLoadTask(null).loadBitmap(url, filename);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	/** Fetches an image from the assets */ 
	public final BufferedInputStream openAssetStream(String url) {
		Log.d("inceptio", "Loading image " + url + " from assets");
		BufferedInputStream stream = null;
		// url might be a url of the form file:///android_asset/
		if (url.startsWith("file:///android_asset/")) {
		}
		// keep the file name only
		url = url.substring(url.lastIndexOf('/')+1);
		try {
			AssetManager assets = GameApp.context.getAssets();
			// read from asset
			stream = new BufferedInputStream(assets.open("preload_images/" + url), 8192);
		} catch (IOException e) {
			Log.d("inceptio", "Image " + url + " does not exist in asset");
		}
		return stream;
	}
	
	/** Fetches an image from the local cache, or read it asynchronously. */
	public final ImageLoadTask loadAsync(String url, String filename, ImageView view) {
		// Each call creates a new task. An AsyncTask can only be executed once.
		ImageLoadTask task = new ImageLoadTask(view);
		task.execute(new String[]{url, filename});
		return task;
	}
	
	/** Delete all copied assets from the local user files directory. */
	public final void cleanupLocalImages() {
		Log.d("inceptio", "Cleanup local images");
		// clear local files that were copied from assets
		File dir = FileUtils.getImagesDir();
		// Only files with an asset of the same name are deleted. Downloaded images survive
		// cleanup.
		if (dir != null && dir.exists()) {
			String[] names = dir.list();
			if (names != null && names.length != 0) {
				AssetManager assets = GameApp.context.getAssets();
				for (String name: names) {
					try {
						// Opening the asset only tests that it exists. The stream is closed unread.
						assets.open("preload_images/" + name).close();
						// asset exists -> delete local copy
						Log.d("inceptio", "Deleting image " + name + " from local directory");
						new File(dir, name).delete();
					} catch (IOException e) {
						// asset does not exist : keep local file
						Log.d("inceptio", "Image " + name + " does not exist in asset");
					}
				}
			} else
				Log.d("inceptio", "No local images : giving up...");
		} else
			Log.d("inceptio", "No local images : giving up...");
	}
	
	/** Adds an image to the cache. */
	public void cacheBitmap(String filename, Bitmap bitmap) {
		Log.v("inceptio", "Store image " + filename + " in cache");
		cache.put(filename, new SoftReference<Bitmap>(bitmap));
	}

	/** Returns the local file of the image for the specified url. */
	public File localFile(String url, String filename) {
		File dir = FileUtils.getImagesDir();
		String extension = ".png";
		// extract file extension
		if (url != null && url.length() > 0) {
			Uri uri = Uri.parse(url);
			String path = uri.getLastPathSegment();
			// getLastPathSegment can return null for a url without a path.
			if (path != null && path.indexOf('.') != -1)
				extension = path.substring(path.lastIndexOf('.'));
		}
		// The filename without the extension is the cache key. The extension only affects the file
		// on disk.
		return new File(dir, filename+extension);
	}

	/** Returns true if specified url points to the application's package asset. */
	public final boolean isAssetUrl(String url) {
		return url.startsWith("file:///android_asset/");
	}
	
	/** 
	 * Returns the list of absolute paths of images stored in the preloaded images asset directory, 
	 * or null if there is a problem reading them.
	 */
	public final String[] listAssetImages() {
		try {
			String[] names = GameApp.context.getAssets().list("preload_images");
			for (int i=0;i<names.length;i++) names[i] = "file:///android_asset/preload_images/" + names[i];
			return names;
		} catch (IOException e) {
			Log.e("inceptio", "Error reading preloaded images", e);
		}
		return null;
	}

	/** Returns the size (in bytes) of the local file/assets for the specified url, or 0. */
	public long imageSize(String url, String filename) {
		long result = 0L;
		File file = localFile(url, filename);
		// A local file wins over the asset. 0 is returned when neither is found.
		if (file.exists())
			result = file.length();
		else
			// read from assets
			// openFd fails for compressed assets. Then 0 is returned and a warning is logged.
			try (AssetFileDescriptor fd = GameApp.context.getAssets().openFd("preload_images/" + file.getName())) {
				result = fd.getLength();
			} catch (IOException e) {
				Log.w("inceptio", "Error reading file descriptor from asset", e);
			}
		return result;
	}

	/** Fetches an image from the cache, or returns null. */
	public Bitmap getCached(String filename) {
		Bitmap result = null;
		SoftReference<Bitmap> soft = cache.get(filename);
		// The reference is read twice, so the bitmap may be collected between the check and the
		// second get, giving null.
		if (soft != null && soft.get() != null) {
			Log.v("inceptio", "Image " + filename + " is in cache !");
			result = soft.get();
		} else
			Log.v("inceptio", "Image " + filename + " is not in cache...");
		return result;
	}

	/** Removes the cached image, and delete corresponding local file if file exists. */
	public void remove(String filename) {
		// Without a url the extension is ".png", so a local copy with another extension is not
		// deleted.
		File file = localFile(null, filename);
		if (file.exists())
			file.delete();
		cache.remove(filename);
	}
}

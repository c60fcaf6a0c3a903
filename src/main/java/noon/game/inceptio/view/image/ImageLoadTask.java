package noon.game.inceptio.view.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import noon.game.inceptio.Drawables;
import noon.game.inceptio.util.FileUtils;

/**
 * An asynchronous image loader. 
 * 
 * If the image is not available locally or in the assets, it is copied from the
 * asset or downloaded from the specified url into the local images directory.
 */
public class ImageLoadTask extends AsyncTask {
	
	/** The view on which the loaded image is displayed. */
	private WeakReference<ImageView> viewRef;

	/** A task that will display an image on the specified ImageView. */
	public ImageLoadTask(ImageView view) {
		// Weak reference so a pending load does not keep a closed screen's view alive.
		this.viewRef = new WeakReference<ImageView>(view);
	}
	
	private int placeholderRes = Drawables.generic;
	
	/**
	 * Fetches the bitmap corresponding to the specified filename. It is taken either from
	 * the local files directory, or downloaded from the specified url if it is not available.
	 */
	public Bitmap loadBitmap(String url, String filename) {
		// local file for this image
		File filepath;
		Bitmap result = null;
		Log.v("inceptio", "Loading image " + filename + " from url " + url);
		try {
			// A null filename skips the cache and yields a "null"-prefixed local file name.
			if (filename != null) {
				result = ImageCache.instance.getCached(filename);
				if (result != null) return result;
			}
			// read local file
			File dir = FileUtils.getImagesDir();
			String extension = ".png";
			// extract file extension
			if (url != null && url.length() > 0) {
				Uri uri = Uri.parse(url);
				String path = uri.getLastPathSegment();
				if (path != null && path.indexOf('.') != -1)
					extension = path.substring(path.lastIndexOf('.'));
			}
			filepath = new File(dir, filename+extension);
			Log.v("inceptio", "Local file path is " + filepath.getAbsolutePath());
			// Order: memory cache, then asset of the local name, then copy or download, then
			// decode the local file.
			if (!filepath.exists()) {
				// first check is apk contains the image file of the same name
				BufferedInputStream stream = ImageCache.instance.openAssetStream(filepath.getName());
				if (stream != null) {
					Log.v("inceptio", "Reading image " + filename + " from assets");
					result = BitmapFactory.decodeStream(stream);
					stream.close();
					ImageCache.instance.cacheBitmap(filename, result);
					return result;
				}
				// local file does not exist : download or load from assets
				else if (url != null) {
					Log.v("inceptio", "Local file does not exist : load image from url " + url);
					if (ImageCache.instance.isAssetUrl(url)) {
						// url points to an asset
						stream = ImageCache.instance.openAssetStream(url);
						if (stream != null)
							FileUtils.copyStream(stream, FileUtils.getImagesDir(), filename+extension);
					} else
						FileUtils.downloadFile(url, FileUtils.getImagesDir(), filename+extension);
				}
			} else {
				long length = filepath.length();
				// An empty local file marks an image known to be missing, so it is not fetched
				// again.
				if (length == 0) {
					Log.v("inceptio", "Local file is empty : image does not exist");
					return null;
				} else
					Log.v("inceptio", "Local file exist : just read it");
			}
			// local file now exists -> retry decoding
			Log.v("inceptio", "Reading local file");
			try (InputStream input = new BufferedInputStream(new FileInputStream(filepath), 8192)) {
				// Decoding happens after a copy or download too. If none happened, the stream
				// constructor throws and the caught exception returns null.
				result = BitmapFactory.decodeStream(input);
			} catch (OutOfMemoryError e) {
				// try again 
				System.gc();
				try (InputStream input = new BufferedInputStream(new FileInputStream(filepath), 8192)) {
					result = BitmapFactory.decodeStream(input);
				}
			} 
			// keep in cache
			ImageCache.instance.cacheBitmap(filename, result);
		} catch (Exception ex) { 
			Log.e("inceptio", "Image loading error " + filename, ex); 
		} 
		return result;
	}

	/** Handler that actually do load the image in a background thread. */
	protected Bitmap loadInBackground(String... params) {
		Bitmap result = null;
		String url = params[0];
		String filename = params[1];
		// Cancellation is only checked before loading starts. A running download is not
		// interrupted.
		if (isCancelled()) {
			Log.d("inceptio", "Load task cancelled for image " + filename);
		} else
			result = loadBitmap(url, filename);
		return result;
	}

	/** Display the specified bitmap as resulted of a previously done asynchronous task. */
	protected void showBitmap(Bitmap result) {
		// A cancelled task leaves the view unchanged. A failed load shows the generic placeholder.
		if (!isCancelled()) {
			ImageView view = this.viewRef.get();
			if (view != null) {
				if (result != null)
					view.setImageBitmap(result);
				else 
					view.setImageResource(placeholderRes);
			}
		}
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// Params are passed as a String array by loadAsync. Other callers must pass the url and
		// then the filename.
		return this.loadInBackground((String[])params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.showBitmap((Bitmap)result);
	}
}

package noon.game.inceptio.view.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import noon.game.inceptio.util.FileUtils;
import noon.game.inceptio.view.ElementView;
import noon.game.inceptio.view.image.ImageCache;

/**
 * Grid adapter listing selectable images: first the non-empty PNG files found recursively in the
 * images directory, then the asset images from ImageCache. Each position maps to one path string,
 * which the picker returns, and getView draws the thumbnail at icon size.
 */
public class ThumbnailAdapter extends BaseAdapter {

	final ImageThumbnailsActivity activity;

	private Context context;

	private List<String> items;

	public ThumbnailAdapter(final ImageThumbnailsActivity activity, Context c) {
		super();
		this.activity = activity;

		context = c;
		items = new ArrayList<String>();

		// Local files come first, so asset images always follow them in the grid.
		List<File> imgFiles = FileUtils.listFilesRecursive(FileUtils.getImagesDir(), new PngFileFilter(this));
		if (imgFiles != null && !imgFiles.isEmpty()) {
			for (File imgFile : imgFiles) {
				items.add(imgFile.getAbsolutePath());
			}
		}

		String[] assetImages = ImageCache.instance.listAssetImages();
		if (assetImages != null) {
			for (int i = 0; i < assetImages.length; i += 1) {
				items.add(assetImages[i]);
			}
		}
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids because the list does not change after construction.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// A recycled view already has icon-sized layout params, so only new views get them set.
		if (convertView == null) {
			imageView = new ImageView(context);
			AbsListView.LayoutParams parms = new AbsListView.LayoutParams(ElementView.iconWidth, ElementView.iconHeight);
			imageView.setLayoutParams(parms);
		}

		else {
			imageView = (ImageView) convertView;
		}

		String itemUrl = items.get(position);

		// Asset entries are decoded from a stream that try-with-resources closes, and an
		// IOException is rethrown unchecked; other entries are treated as URIs.
		if (ImageCache.instance.isAssetUrl(itemUrl)) {
			try (InputStream assetStream = ImageCache.instance.openAssetStream(itemUrl)) {
				imageView.setImageBitmap(BitmapFactory.decodeStream(assetStream));
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		else {
			Uri imgFileUri = Uri.parse(itemUrl);
			imageView.setImageURI(imgFileUri);
		}

		return imageView;
	}

}

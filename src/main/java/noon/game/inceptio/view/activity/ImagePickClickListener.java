package noon.game.inceptio.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * Grid item handler that returns the picked image path to the caller under the "selectedImage"
 * extra, with RESULT_OK, and closes the picker.
 */
class ImagePickClickListener implements AdapterView.OnItemClickListener {

	final ImageThumbnailsActivity activity;

	private final GridView gridView;

	ImagePickClickListener(ImageThumbnailsActivity activity, GridView gridView) {
		this.activity = activity;
		this.gridView = gridView;
	}

	@Override
	public void onItemClick(AdapterView<?> gridView, View view, int position, long id) {
		// The item is looked up through the grid stored at construction, not the callback
		// parameter of the same name; it must be a String.
		String imageUrl = (String) this.gridView.getAdapter().getItem(position);
		Intent data = new Intent();
		data.putExtra("selectedImage", imageUrl);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

}

/*
 * Gallery item handler that opens SelectGameActivity for the tapped category, passing the Category
 * object as the "Category" intent extra.
 */
package noon.game.inceptio.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import noon.game.inceptio.model.Category;
import noon.game.inceptio.view.CategoryView;

class CategoryClickListener implements AdapterView.OnItemClickListener {
	
	final SelectCategoryActivity activity;
	private final Gallery gallery;

	CategoryClickListener(SelectCategoryActivity activity, Gallery gallery) {
		this.activity = activity;
		this.gallery = gallery;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Open game activity only if selected
		if (view != null && ((CategoryView)view).isCategoryAvailable()) {
			Category cat = (Category) gallery.getAdapter().getItem(position);
			if (cat != null) {
				Intent intent = new Intent(activity, SelectGameActivity.class);
				// Passing the Category as an extra requires it to be Serializable or Parcelable.
				intent.putExtra("Category", cat);
				activity.startActivity(intent);
			}
		}
	}	
}

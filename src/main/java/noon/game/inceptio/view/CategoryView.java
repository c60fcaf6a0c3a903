/*
 * Displays one category as an inflated row with a title, an icon and a locked hint. setCategory
 * stores the category and the availability flag, then redraws through updateView. When the row is
 * locked, updateView asks GameManager for the preceding category and names it in the hint;
 * otherwise it picks an icon by matching the category's name. The view keeps only the references
 * it was given, so later changes to the same Category object show only after something else
 * triggers a redraw.
 */
package noon.game.inceptio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import noon.game.inceptio.Drawables;
import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;
import noon.game.inceptio.StringResources;
import noon.game.inceptio.manager.GameManager;
import noon.game.inceptio.model.Category;

/**
 * Row showing one category, with a locked hint when the category is not available.
 */
public class CategoryView extends RelativeLayout {

	/**
	 * Starts null, so the first setCategory call with a non-null category always redraws.
	 */
	private Category category = null;
	private boolean available = false;

	public CategoryView(Context context) {
		super(context);
		initView();
	}
	
	/**
	 * Redraws only when the category or the availability flag changes, so repeated calls with the
	 * same values are cheap.
	 */
	public final void setCategory(Category category,boolean available) {
		// Compares by reference, so an equal but distinct Category object still causes a redraw.
		if (this.category !=category || this.available != available) {
			this.category = category;
			this.available = available;
			updateView();
		}
	}
	
	public boolean isCategoryAvailable() {
		return available;
	}

	protected void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Attaching the inflated children to this layout lets updateView find them by id.
		inflater.inflate(Layouts.category_view, this,true);
	}
	
	/**
	 * Requires a non-null category, because its label is read first.
	 */
	protected void updateView() {
		((TextView)findViewById(Ids.CategoryTitle)).setText(category.label);

		TextView lockedView = (TextView)findViewById(Ids.CategoryLocked);
		
		ImageView icon = (ImageView)findViewById(Ids.CategoryIcon);
		if (!available) {
			icon.setImageResource(Drawables.disabled_category_icon);
			Category prevCategory = GameManager.INSTANCE.getPreviousCategory(category);
			// With no preceding category there is nothing to name, so the hint is hidden;
			// INVISIBLE rather than GONE keeps its space reserved.
			if (prevCategory!=null) {
				lockedView.setText(this.getResources().getString(StringResources.category_locked,prevCategory.label));
				lockedView.setVisibility(View.VISIBLE);
			}
			else
				lockedView.setVisibility(View.INVISIBLE);
		}
		else {
			lockedView.setVisibility(View.INVISIBLE);
			icon.setImageResource(getImageResourceId());
		}
	}

	
	public final Category getCategory() {
		return category;
	}
	
	/**
	 * Matches the category name exactly and case-sensitively; any other name, such as "puzzle",
	 * gets the default icon. updateView calls this only for available categories.
	 */
	protected int getImageResourceId() {
		
		int iconRes = 0;

		if ("user".equals(category.name))
			iconRes = Drawables.category_user;
		else if ("tutorial".equals(category.name))
			iconRes = Drawables.category_tutorial;
		else if ("association".equals(category.name))
			iconRes = Drawables.category_association;
		else if ("storytelling".equals(category.name))
			iconRes = Drawables.category_storytelling;
		else if ("time".equals(category.name))
			iconRes = Drawables.category_time;
		else if ("elimination".equals(category.name))
			iconRes = Drawables.category_elimination;
		else
			iconRes = Drawables.default_category_icon;
		
		return iconRes;
	}

}

/*
 * Keeps one dot in the activity's dotViews array highlighted for the selected gallery item: the
 * previous dot is reset to the plain drawable and the dot at the new position gets the selected
 * one.
 */
package noon.game.inceptio.view.activity;

import android.view.View;
import android.widget.AdapterView;

import noon.game.inceptio.Drawables;

/**
 * Listener for setting page indicator dots
 */
class PageIndicatorListener implements AdapterView.OnItemSelectedListener {
	
	final SelectCategoryActivity activity;

	/**
	 * Index of the highlighted dot; -1 means none is highlighted.
	 */
	int selectedIndex;
	
	PageIndicatorListener(SelectCategoryActivity activity) {
		this.activity = activity;
		this.selectedIndex = -1;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (activity.dotViews != null) {
			// Example with 5 dots: moving from 2 to 3 resets dot 2 and highlights dot 3. Moving to
			// 7 resets the old dot and sets the index to -1, so no dot shows.
			if (this.selectedIndex >= 0 && this.selectedIndex < activity.dotViews.length) {
				activity.dotViews[this.selectedIndex].setBackgroundResource(Drawables.dot);
			}
			if (position < activity.dotViews.length) {
				this.selectedIndex = position;
				activity.dotViews[this.selectedIndex].setBackgroundResource(Drawables.dot_selected);
			}
			else {
				this.selectedIndex = -1;
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// NOP
	}
}

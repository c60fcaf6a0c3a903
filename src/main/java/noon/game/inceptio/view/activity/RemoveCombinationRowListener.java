/*
 * Remove button for one output row: it takes the row layout out of its container and drops the
 * matching ElementSelectView from outputRows, so the screen and the list stay in step.
 */
package noon.game.inceptio.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import noon.game.inceptio.view.ElementSelectView;

class RemoveCombinationRowListener implements View.OnClickListener {
	
	final EditCombinationActivity activity;

	private final LinearLayout container;
	private final LinearLayout row;
	private final ElementSelectView combinationView;

	RemoveCombinationRowListener(EditCombinationActivity activity, LinearLayout container,
			LinearLayout row, ElementSelectView combinationView) {
		this.activity = activity;
		this.container = container;
		this.row = row;
		this.combinationView = combinationView;
	}

	@Override
	public void onClick(View v) {
		container.removeView(row);
		// The removal finds the element with equals, so combinationView must be the same object
		// that was added to outputRows for this row.
		activity.outputRows.remove(combinationView);
	}
}

/*
 * Click handler that adds a new output row: addOutputRow(false) builds it and the returned view
 * joins the activity's outputRows list.
 */
package noon.game.inceptio.view.activity;

import android.view.View;

class AddCombinationListener implements View.OnClickListener {
	
	final EditCombinationActivity activity;

	AddCombinationListener(EditCombinationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.outputRows.add(activity.addOutputRow(false));
	}
}

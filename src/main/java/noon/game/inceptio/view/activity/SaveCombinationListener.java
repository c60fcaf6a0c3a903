/*
 * Click handler that saves through the activity's saveCombination; any checks and the closing of
 * the screen happen there.
 */
package noon.game.inceptio.view.activity;

import android.view.View;

/**
 * Listener for saving changes to combination
 */
class SaveCombinationListener implements View.OnClickListener {
	
	final EditCombinationActivity activity;

	SaveCombinationListener(EditCombinationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveCombination();
	}
}

/*
 * Cancel button that closes the combination editor with RESULT_CANCELED, so the activity that
 * started it for a result receives no data.
 */
package noon.game.inceptio.view.activity;

import android.app.Activity;
import android.view.View;

class CancelCombinationListener implements View.OnClickListener {
	
	final EditCombinationActivity activity;

	CancelCombinationListener(EditCombinationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}

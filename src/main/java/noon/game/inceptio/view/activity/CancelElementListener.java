/*
 * Cancel button that closes the element editor with RESULT_CANCELED, so the activity that started
 * it gets no element back.
 */
package noon.game.inceptio.view.activity;

import android.app.Activity;
import android.view.View;

class CancelElementListener implements View.OnClickListener {
	
	final EditElementActivity activity;

	CancelElementListener(EditElementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}

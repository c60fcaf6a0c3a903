/*
 * Cancels step two by reporting RESULT_CANCELED, removing the activity from the shared stack, and
 * finishing it.
 */
package noon.game.inceptio.view.activity;

import android.app.Activity;
import android.view.View;

class EditGameStep2CancelListener implements View.OnClickListener {
	final EditGameStep2Activity activity;
	EditGameStep2CancelListener(EditGameStep2Activity act) {
		super();
		this.activity = act;
	}
	@Override
	public void onClick(View view) {
		activity.setResult(Activity.RESULT_CANCELED);
		// Removing it first keeps EditGameSession.finishAll from finishing it a second time.
		EditGameSession.activityStack.remove(activity);
		activity.finish();
	}
}

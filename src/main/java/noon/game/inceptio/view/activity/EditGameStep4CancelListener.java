/*
 * Cancel button for the fourth edit step. It reports RESULT_CANCELED to the caller, drops this
 * activity from EditGameSession.activityStack and finishes it.
 */
package noon.game.inceptio.view.activity;

import android.app.Activity;
import android.view.View;

class EditGameStep4CancelListener implements View.OnClickListener {

	final EditGameStep4Activity activity;

	EditGameStep4CancelListener(final EditGameStep4Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.setResult(Activity.RESULT_CANCELED);
		EditGameSession.activityStack.remove(activity);
		this.activity.finish();
	}

}

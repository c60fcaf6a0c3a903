/*
 * Click handler that saves through EditElementActivity.saveElement, which does the real work.
 */
package noon.game.inceptio.view.activity;

import android.view.View;

/**
 * Listener for saving changes to element
 */
class SaveElementListener implements View.OnClickListener {
	
	final EditElementActivity activity;

	SaveElementListener(EditElementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveElement();
	}
}

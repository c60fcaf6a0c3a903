package noon.game.inceptio.view.activity;

import android.view.View;

/**
 * Long-press handler that asks the activity to confirm removing everything and reports the press
 * as consumed.
 */
class RemoveAllLongClickListener implements View.OnLongClickListener {

	final GameActivity activity;

	RemoveAllLongClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.confirmRemoveAll();
		return true;
	}

}

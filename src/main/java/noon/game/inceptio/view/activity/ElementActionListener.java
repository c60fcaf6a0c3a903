package noon.game.inceptio.view.activity;

import android.view.View;

/**
 * Opens the element picker.
 */
class ElementActionListener implements View.OnClickListener {
	
	final EditElementActivity activity;

	ElementActionListener(EditElementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showElementPicker();
	}
}

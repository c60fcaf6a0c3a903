/*
 * Click handler for the colour box that hands off to the activity's showColorPicker.
 */
package noon.game.inceptio.view.activity;

import android.view.View;

/**
 * Opens the colour picker.
 */
class ColorBoxClickListener implements View.OnClickListener {
	
	final EditElementActivity activity;

	ColorBoxClickListener(EditElementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showColorPicker();
	}
}

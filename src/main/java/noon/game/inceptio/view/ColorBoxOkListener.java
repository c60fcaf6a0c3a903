/*
 * Routes the OK button click to the dialog's hex-color submission, which validates the text before
 * closing.
 */
package noon.game.inceptio.view;

import android.view.View;

class ColorBoxOkListener implements View.OnClickListener {
	final ColorBoxDialog dialog;
	
	ColorBoxOkListener(ColorBoxDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.submitHexColor();
	}
}

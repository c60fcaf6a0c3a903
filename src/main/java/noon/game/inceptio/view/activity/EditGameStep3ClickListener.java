/*
 * Click listener that hands every click, whichever view fired it, to the step-three activity's
 * saveStartElementsAndNext.
 */
package noon.game.inceptio.view.activity;

import android.view.View;

class EditGameStep3ClickListener implements View.OnClickListener {
	final EditGameStep3Activity activity;
	EditGameStep3ClickListener(EditGameStep3Activity act) {
		super();
		this.activity = act;
	}
	@Override
	public void onClick(View view) {
		activity.saveStartElementsAndNext();
	}
}

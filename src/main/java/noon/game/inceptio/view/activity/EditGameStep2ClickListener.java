/*
 * Click listener that hands every click, whichever view fired it, to the step-two activity's
 * saveIntroductionAndNext.
 */
package noon.game.inceptio.view.activity;

import android.view.View;

class EditGameStep2ClickListener implements View.OnClickListener {
	final EditGameStep2Activity activity;
	EditGameStep2ClickListener(EditGameStep2Activity act) {
		super();
		this.activity = act;
	}
	@Override
	public void onClick(View view) {
		activity.saveIntroductionAndNext();
	}
}

/*
 * Click listener that hands every click, whichever view fired it, to the step-one activity's
 * saveTitleAndNext.
 */
package noon.game.inceptio.view.activity;

import android.view.View;

class EditGameStep1ClickListener implements View.OnClickListener {
	final EditGameStep1Activity activity;
	EditGameStep1ClickListener(EditGameStep1Activity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.saveTitleAndNext();
	}
}

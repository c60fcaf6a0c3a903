/*
 * Click listener that hands every click, whichever view fired it, to the step-four activity's
 * saveGame.
 */
package noon.game.inceptio.view.activity;

import android.view.View;

class EditGameStep4ClickListener implements View.OnClickListener {
	final EditGameStep4Activity activity;
	EditGameStep4ClickListener(EditGameStep4Activity act) {
		super();
		this.activity = act;
	}
	@Override
	public void onClick(View view) {
		activity.saveGame();
	}
}

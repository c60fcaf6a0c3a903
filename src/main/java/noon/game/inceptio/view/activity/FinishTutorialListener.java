/*
 * Dialog button that ends the tutorial: it dismisses the dialog, then finishes
 * TutorialGameActivity.
 */
package noon.game.inceptio.view.activity;

import android.content.DialogInterface;

class FinishTutorialListener implements DialogInterface.OnClickListener {
	
	final TutorialGameActivity activity;

	FinishTutorialListener(TutorialGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		activity.finish();
	}
}

/*
 * Dialog button handler that dismisses the dialog and, when built with finishAfter set, also
 * finishes the owning GameActivity.
 */
package noon.game.inceptio.view.activity;

import android.content.DialogInterface;

class DismissFinishListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	private final boolean finishAfter;

	DismissFinishListener(final GameActivity activity,
			final boolean finishAfter) {
		super();
		this.activity = activity;
		this.finishAfter = finishAfter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (this.finishAfter) {
			this.activity.finish();
		}
	}

}

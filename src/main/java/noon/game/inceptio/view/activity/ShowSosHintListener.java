package noon.game.inceptio.view.activity;

import android.content.DialogInterface;

/**
 * After confirmation, closes the dialog and shows a hint.
 */
class ShowSosHintListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	ShowSosHintListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		activity.showSosHint();
	}
}

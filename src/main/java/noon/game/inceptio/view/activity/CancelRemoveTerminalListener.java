/*
 * Dialog button handler that only dismisses its own dialog; the stored activity is not used in
 * onClick.
 */
package noon.game.inceptio.view.activity;

import android.content.DialogInterface;

class CancelRemoveTerminalListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	CancelRemoveTerminalListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

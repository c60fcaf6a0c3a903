/*
 * Nickname dialog button that stores the entered text as the nickname and sends the game data. It
 * also finishes the activity when finishAfter is set.
 */
package noon.game.inceptio.view.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import noon.game.inceptio.manager.AppPreferences;

class SaveNameDialogListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	private final EditText text;

	private final boolean finishAfter;

	SaveNameDialogListener(final GameActivity activity, final EditText text,
			final boolean finishAfter) {
		super();
		this.activity = activity;
		this.text = text;
		this.finishAfter = finishAfter;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		// The nickname is stored as typed, with no check, and before sendGameData runs.
		AppPreferences.setNickname(text.getText().toString());
		activity.sendGameData();

		if (finishAfter) {
			activity.finish();
		}
	}

}

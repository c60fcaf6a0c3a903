/*
 * Dialog button that sends game data, first asking for a nickname when none is stored.
 */
package noon.game.inceptio.view.activity;

import android.content.DialogInterface;

import noon.game.inceptio.manager.AppPreferences;

class SendSuggestionsListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	private final boolean finishAfter;

	SendSuggestionsListener(final GameActivity activity,
			final boolean finishAfter) {
		super();
		this.activity = activity;
		this.finishAfter = finishAfter;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();

		// Without a nickname, finishAfter is passed on to showNicknameDialog, so finishing is left
		// to that dialog instead of happening here.
		if (AppPreferences.getNickname() == null) {
			activity.showNicknameDialog(finishAfter);
		} else {
			activity.sendGameData();

			if (finishAfter) {
				activity.finish();
			}
		}
	}

}

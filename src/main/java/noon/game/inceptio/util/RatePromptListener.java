package noon.game.inceptio.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Either button of the rate prompt: stops the question for good, and the positive one opens the
 * game's store page.
 */
class RatePromptListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	private final SharedPreferences prefs;

	RatePromptListener(Activity activity, SharedPreferences prefs) {
		this.activity = activity;
		this.prefs = prefs;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		prefs.edit().putBoolean(AppRater.DONT_SHOW_AGAIN, true).commit();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + activity.getPackageName())));
		}
	}
}

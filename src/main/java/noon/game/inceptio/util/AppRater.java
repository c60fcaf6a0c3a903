package noon.game.inceptio.util;

import android.app.Activity;
import android.content.SharedPreferences;

import noon.game.inceptio.StringResources;
import noon.game.inceptio.view.PopupDialogBuilder;

/**
 * Asks the player to rate the game once it has been launched often enough; either answer stops
 * the question for good.
 */
public class AppRater {

	/** Launches counted before the prompt shows. */
	private static final int LAUNCHES_UNTIL_PROMPT = 5;

	private static final String PREFS = "apprater";
	private static final String LAUNCH_COUNT = "launch_count";
	static final String DONT_SHOW_AGAIN = "dontshowagain";

	/**
	 * Counts this launch and shows the rate prompt when the count is reached.
	 */
	public static void maybeShowRatePrompt(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
			return;
		}
		int launchCount = prefs.getInt(LAUNCH_COUNT, 0) + 1;
		prefs.edit().putInt(LAUNCH_COUNT, launchCount).commit();

		if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
			RatePromptListener answer = new RatePromptListener(activity, prefs);
			new PopupDialogBuilder(activity).setMessage(StringResources.rate_message)
					.setPositiveButton(StringResources.rate_yes, answer)
					.setNegativeButton(StringResources.rate_no, answer).create().show();
		}
	}
}

/*
 * Maps a ScreenType to the activity class that shows it and starts that activity from the given
 * one, with an intent carrying no extras.
 */
package noon.game.inceptio.view.activity;

import android.app.Activity;
import android.content.Intent;

public class ScreenNavigator {

	public void openScreen(final Activity activity,
			final ScreenType screenType) {
		Intent intent = null;

		// Each case only picks the target class; the intent is started once, after the switch.
		switch (screenType) {
		case menu:
			intent = new Intent(activity, MenuActivity.class);
			break;
		case categories:
			intent = new Intent(activity, SelectCategoryActivity.class);
			break;
		case category:
			intent = new Intent(activity, SelectGameActivity.class);
			break;
		case introduction:
			intent = new Intent(activity, GameIntroductionActivity.class);
			break;
		case regular_game:
			intent = new Intent(activity, GameActivity.class);
			break;
		case tutorial_game:
			intent = new Intent(activity, TutorialGameActivity.class);
			break;
		case elimination_game:
			intent = new Intent(activity, EliminationGameActivity.class);
			break;
		default:
			break;
		}

		activity.startActivity(intent);
	}
}

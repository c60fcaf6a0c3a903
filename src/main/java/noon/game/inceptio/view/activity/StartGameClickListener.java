package noon.game.inceptio.view.activity;

import android.view.View;

import noon.game.inceptio.model.Game;
import noon.game.inceptio.registry.Repositories;
import noon.game.inceptio.util.GameApp;

/**
 * Click handler that opens the game screen matching the game's category and then closes the
 * introduction screen.
 */
class StartGameClickListener implements View.OnClickListener {

	final GameIntroductionActivity activity;

	private final Game game;

	StartGameClickListener(GameIntroductionActivity activity, Game game) {
		this.activity = activity;
		this.game = game;
	}

	@Override
	public void onClick(View v) {
		// Tutorial is checked first, so a game in both the tutorial and elimination categories
		// opens as a tutorial; anything else opens as a regular game.
		if (Repositories.categories.isInTutorialCategory(game)) {
			GameApp.screenNavigator.openScreen(activity, ScreenType.tutorial_game);
		}

		else if (Repositories.categories.isInEliminationCategory(game)) {
			GameApp.screenNavigator.openScreen(activity, ScreenType.elimination_game);
		}

		else {
			GameApp.screenNavigator.openScreen(activity, ScreenType.regular_game);
		}

		activity.finish();
	}
}

package noon.game.inceptio.view.activity;

/**
 * Screens that GameApp.screenNavigator can start.
 */
public enum ScreenType {
	menu, categories, category, introduction, regular_game, tutorial_game, elimination_game;
}

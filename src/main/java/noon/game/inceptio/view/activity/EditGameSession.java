package noon.game.inceptio.view.activity;

import android.app.Activity;

import java.util.Stack;

import noon.game.inceptio.model.Game;

/**
 * Process-wide static state shared by the steps of the puzzle editor.
 */
public class EditGameSession {
	public static boolean isNewGame;
	public static Game game;
	public static Stack<Activity> activityStack;
	/** Finishes all activities on the stack */
	public final static void finishAll() {
		if (activityStack!=null)
		while (!activityStack.isEmpty()) {
			activityStack.pop().finish();
		}
	}
}

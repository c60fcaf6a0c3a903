/*
 * GameActivity variant for tutorial games. It pushes tutorial steps onto the TutorialManager,
 * makes it the event listener, skips saving results and ends with a closing message. The game is
 * read from GameSession.instance in the constructor, so it must be in the session before the
 * activity is created.
 */
package noon.game.inceptio.view.activity;

import noon.game.inceptio.StringResources;
import noon.game.inceptio.manager.GameManager;
import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.registry.Repositories;
import noon.game.inceptio.model.UserData.GameState;
import noon.game.inceptio.view.PopupDialogBuilder;
import noon.game.inceptio.view.tutorial.Tutorial1Steps;
import noon.game.inceptio.view.tutorial.Tutorial2Steps;
import noon.game.inceptio.view.tutorial.TutorialManager;

public class TutorialGameActivity extends GameActivity {

	public TutorialGameActivity() {
		super();

		// With no game in the session, the activity finishes at once and no steps are pushed.
		if (GameSession.instance.game == null) {
			this.finish();
		} else {
			// 495001 is the id of the first tutorial game
			if (GameSession.instance.game.id != null
					&& GameSession.instance.game.id
							.longValue() == 495001L) {
				TutorialManager.getInstance().push(new Tutorial1Steps());
			} else {
				// Any other id, or a missing one, gets the second tutorial's steps.
				TutorialManager.getInstance().push(new Tutorial2Steps());
			}

			this.eventListener = TutorialManager.getInstance();
		}
	}

	@Override
	protected void onGameCompleted() {
		// Completing the tutorial shows the closing message instead of the normal completion flow.
		this.finishTutorial();
	}

	@Override
	protected void saveGame() {
		// Don't save tutorial game results
	}

	public void finishTutorial() {
		// Completion is recorded both in the saved user data and through GameManager before the
		// closing dialog is shown; its OK button goes to FinishTutorialListener.
		GameSession.instance.game.userData.state = GameState.COMPLETED;
		Repositories.userData.saveUserData(GameSession.instance.game);
		GameManager.INSTANCE.setGameState(
				GameSession.instance.game, GameState.COMPLETED);

		final PopupDialogBuilder builder = new PopupDialogBuilder(this);

		builder.setMessage(StringResources.tutorial_finished);
		builder.setPositiveButton(android.R.string.ok, new FinishTutorialListener(
				this));
		builder.create().show();
	}
}

package noon.game.inceptio.view.activity;

import android.content.DialogInterface;

import noon.game.inceptio.manager.GameManager;
import noon.game.inceptio.model.json.SimpleGame;

/**
 * Confirm button that resets the saved state of the given game after closing the dialog.
 */
class ConfirmDeleteGameListener implements DialogInterface.OnClickListener {
	
	final SelectGameActivity activity;

	private final SimpleGame game;
	
	ConfirmDeleteGameListener(SelectGameActivity activity, SimpleGame game) {
		this.activity = activity;
		this.game = game;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		GameManager.INSTANCE.resetGameState(game);
	}
}

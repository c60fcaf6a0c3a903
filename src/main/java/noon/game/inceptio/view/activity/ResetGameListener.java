package noon.game.inceptio.view.activity;

import android.content.DialogInterface;
import android.widget.ListView;

import noon.game.inceptio.Ids;
import noon.game.inceptio.manager.GameManager;
import noon.game.inceptio.model.json.SimpleGame;
import noon.game.inceptio.view.adapter.GameAdapter;

/**
 * Confirm button that resets the saved state of the given game after closing the dialog, then
 * refreshes the game list so the row shows it.
 */
class ResetGameListener implements DialogInterface.OnClickListener {
	
	final SelectGameActivity activity;

	private final SimpleGame game;
	
	ResetGameListener(SelectGameActivity activity, SimpleGame game) {
		this.activity = activity;
		this.game = game;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		GameManager.INSTANCE.resetGameState(game);
		((GameAdapter) ((ListView) activity.findViewById(Ids.GameListView)).getAdapter()).refresh();
	}
}

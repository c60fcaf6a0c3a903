/*
 * Confirm button of the delete dialog: it closes the dialog, asks GameManager to discard the game,
 * then refreshes the GameAdapter behind the game list so the list matches.
 */
package noon.game.inceptio.view.activity;

import android.content.DialogInterface;
import android.widget.ListView;

import noon.game.inceptio.Ids;
import noon.game.inceptio.manager.GameManager;
import noon.game.inceptio.model.json.SimpleGame;
import noon.game.inceptio.view.adapter.GameAdapter;

class DeleteGameListener implements DialogInterface.OnClickListener {

	final SelectGameActivity activity;
	private final SimpleGame game;

	DeleteGameListener(SelectGameActivity activity, SimpleGame game) {
		this.activity = activity;
		this.game = game;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		GameManager.INSTANCE.discardGame(game);
		// The casts assume the activity layout has a ListView with id Ids.GameListView that uses a
		// GameAdapter.
		ListView listView = (ListView) activity.findViewById(Ids.GameListView);
		GameAdapter adapter = (GameAdapter) listView.getAdapter();
		adapter.refresh();
	}
}

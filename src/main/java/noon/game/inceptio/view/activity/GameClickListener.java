/*
 * List item handler that opens the tapped game through SelectGameActivity.openGame, reading the
 * item from the list's adapter by position.
 */
package noon.game.inceptio.view.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import noon.game.inceptio.model.json.SimpleGame;

class GameClickListener implements AdapterView.OnItemClickListener {

	final SelectGameActivity activity;
	private final ListView listView;

	GameClickListener(SelectGameActivity activity, ListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = listView.getAdapter().getItem(position);
		// The instanceof test already rules out null; items that are not SimpleGame do nothing.
		if (item != null && item instanceof SimpleGame) {
			SimpleGame game = (SimpleGame) item;
			activity.openGame(game);
		}
	}
}

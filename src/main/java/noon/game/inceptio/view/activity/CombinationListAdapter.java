/*
 * List adapter that shows the combinations guessed in the current GameSession, one white 13dp
 * TextView per row. The constructor copies the guessed combinations into its own list and sorts it
 * once, so combinations guessed later appear only in a newly built adapter.
 */
package noon.game.inceptio.view.activity;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import noon.game.inceptio.Colors;
import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.model.Combination;
import noon.game.inceptio.model.Game;

class CombinationListAdapter extends BaseAdapter {

	public CombinationListAdapter(Context context) {
		this.context = context;
		combinations = new ArrayList<Combination>();
		Game game = GameSession.instance.game;
		// If the game, its userData or the guessed list is null, the adapter starts empty instead
		// of failing.
		if (game != null && game.userData != null && game.userData.guessedCombinations != null) {
			combinations.addAll(game.userData.guessedCombinations);
		}
		// Sorted once here; getView then reads the list by position with no further ordering.
		Collections.sort(combinations, new CombinationComparator(this));
	}

	private Context context;
	private List<Combination> combinations;

	public int getCount() {
		return combinations != null ? combinations.size() : 0;
	}

	public Object getItem(int position) {
		return combinations.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list content shifts.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = null;
		// Styling is applied only to new views; a recycled view keeps its colour and size and only
		// has its text replaced.
		if (convertView == null) {
			textView = new TextView(context);
			textView.setTextColor(context.getResources().getColor(Colors.white));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		} else {
			textView = (TextView) convertView;
		}
		textView.setText(combinations.get(position).toString());
		return textView;
	}
}

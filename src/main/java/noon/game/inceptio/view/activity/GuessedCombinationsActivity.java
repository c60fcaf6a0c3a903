/*
 * Shows the guessed combinations in a list backed by CombinationListAdapter, which receives this
 * activity.
 */
package noon.game.inceptio.view.activity;

import android.os.Bundle;
import android.widget.ListView;

import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;

public class GuessedCombinationsActivity extends AdSupportActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layouts.guessed_combinations);
		
        ListView lv = (ListView)findViewById(Ids.CombinationListView);
        lv.setAdapter(new CombinationListAdapter(this));
	}
}

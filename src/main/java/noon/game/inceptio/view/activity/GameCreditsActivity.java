/*
 * Lists credits in a ListView. When the boolean extra "game" is true, the credits come from the
 * current session game; otherwise the adapter's default credits are used.
 */
package noon.game.inceptio.view.activity;

import android.os.Bundle;
import android.widget.ListView;

import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;
import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.view.adapter.CreditsAdapter;

public class GameCreditsActivity extends AdSupportActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layouts.game_credits);
		
		boolean gameCredits = false;

        // Missing extras leave gameCredits false, the same as passing false.
        if (getIntent().getExtras() != null) {
            gameCredits = getIntent().getExtras().getBoolean("game");
        }

        ListView credits = (ListView)findViewById(Ids.CreditsListView);
    	if (gameCredits) {
            credits.setAdapter(new CreditsAdapter(GameSession.instance.game));
    	} else {
        	credits.setAdapter(new CreditsAdapter()); 
    	}
	}

}

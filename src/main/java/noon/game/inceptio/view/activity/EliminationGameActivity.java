/*
 * Elimination-mode variant of the game screen. It reuses GameActivity, hides the add and delete
 * buttons, and overrides the duplicate-element hook with an empty body so duplicates get no
 * handling.
 */
package noon.game.inceptio.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import noon.game.inceptio.Ids;
import noon.game.inceptio.view.ElementView;

public class EliminationGameActivity extends GameActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((ImageButton)findViewById(Ids.AddButton)).setVisibility(View.INVISIBLE);
		((ImageButton)findViewById(Ids.DeleteButton)).setVisibility(View.INVISIBLE);
	}
	
	@Override
	protected void handleDuplicateElement(ElementView elementView) {
	}

}

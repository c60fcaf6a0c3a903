/*
 * Click handler that starts the game editor at EditGameStep1Activity with no game loaded.
 */
package noon.game.inceptio.view.activity;

import android.content.Intent;
import android.view.View;

class OpenNewGameListener implements View.OnClickListener {

	final MenuActivity activity;
	
	OpenNewGameListener(MenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Clearing the shared session game makes the editor start a new game instead of reopening
		// the last edited one.
		EditGameSession.game = null;
		activity.startActivity(new Intent(activity, EditGameStep1Activity.class));
	}
}

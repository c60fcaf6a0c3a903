package noon.game.inceptio.view.activity;

import android.view.View;

/**
 * Click handler that passes the press on to the activity's confirmation for removing a terminal
 * element.
 */
class RemoveTerminalClickListener implements View.OnClickListener {

	final GameActivity activity;

	RemoveTerminalClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmRemoveTerminal();
	}
}

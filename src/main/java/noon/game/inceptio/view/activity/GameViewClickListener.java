/*
 * Click handler that opens the help dialog through GameActivity.showHelpDialog.
 */
package noon.game.inceptio.view.activity;

import android.view.View;

class GameViewClickListener implements View.OnClickListener {

	final GameActivity activity;

	GameViewClickListener(final GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showHelpDialog();
	}

}

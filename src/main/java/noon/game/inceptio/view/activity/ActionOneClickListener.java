package noon.game.inceptio.view.activity;

import android.view.View;

/**
 * Opens the element mosaic on click.
 */
class ActionOneClickListener implements View.OnClickListener {

	final GameActivity activity;

	ActionOneClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openElementMosaic();
	}
}

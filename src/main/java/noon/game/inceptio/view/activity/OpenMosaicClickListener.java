/*
 * View click handler for one GameActivity; it ignores the clicked view and leaves all the work to
 * openElementMosaic.
 */
package noon.game.inceptio.view.activity;

import android.view.View;

/**
 * Opens the element mosaic on click.
 */
class OpenMosaicClickListener implements View.OnClickListener {

	final GameActivity activity;

	OpenMosaicClickListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openElementMosaic();
	}
}

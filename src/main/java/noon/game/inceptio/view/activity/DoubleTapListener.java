/*
 * Detects a double tap: two clicks less than 250 ms apart ask the GameActivity to confirm a
 * reorder.
 */
package noon.game.inceptio.view.activity;

import android.view.View;

class DoubleTapListener implements View.OnClickListener {

	final GameActivity activity;

	private long lastClickTime;

	DoubleTapListener(final GameActivity activity) {
		super();
		this.activity = activity;
		lastClickTime = System.currentTimeMillis();
	}

	@Override
	public void onClick(View v) {
		long clickTime = System.currentTimeMillis();
		// Example: clicks at 1000 and 1200 ms differ by 200, under 250, so confirmReorder runs.
		// The time is updated on every click, so three quick taps trigger it twice.
		if (clickTime - lastClickTime < 250) {
			activity.confirmReorder();
		}
		lastClickTime = clickTime;
	}

}

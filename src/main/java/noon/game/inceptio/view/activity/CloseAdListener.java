/*
 * Click handler that closes the ad screen by finishing the activity given to its constructor.
 */
package noon.game.inceptio.view.activity;

import android.view.View;

class CloseAdListener implements View.OnClickListener {

    final InHouseAdActivity activity;

    CloseAdListener(InHouseAdActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
        activity.finish();
	}
}

/*
 * Click handler that opens a store or web link through an ACTION_VIEW intent started from the ad
 * activity.
 */
package noon.game.inceptio.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenStoreClickListener implements View.OnClickListener {

	final InHouseAdActivity activity;
	
	private final String url;

	OpenStoreClickListener(InHouseAdActivity activity, String url) {
        this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View view) {
		String marketUrl;
		// A null url falls back to the fixed market link.
		if (url == null) {
			marketUrl = "market://details?id=noon.game.movies";
		} else {
			marketUrl = url;
		}

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
        activity.startActivity(intent);
	}
}

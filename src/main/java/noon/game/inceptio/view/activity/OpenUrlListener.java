/*
 * Click handler that opens GameApp.premiumMarketUrl with an ACTION_VIEW intent; startActivity
 * throws ActivityNotFoundException if no installed app handles that URI.
 */
package noon.game.inceptio.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import noon.game.inceptio.util.GameApp;

class OpenUrlListener implements View.OnClickListener {
	
	final MenuActivity activity;
	
	OpenUrlListener(MenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(GameApp.premiumMarketUrl));
		activity.startActivity(webIntent);
	}
}

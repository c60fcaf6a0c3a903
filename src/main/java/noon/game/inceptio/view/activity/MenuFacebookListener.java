package noon.game.inceptio.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import noon.game.inceptio.util.GameApp;

/**
 * Click listener that opens the game's Facebook page (setting facebook_url) in whatever app handles a view intent.
 */
class MenuFacebookListener implements View.OnClickListener {
	
	final MenuActivity activity;
	
	MenuFacebookListener(MenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(GameApp.getProperty("facebook_url")));
		activity.startActivity(webIntent);
	}
}

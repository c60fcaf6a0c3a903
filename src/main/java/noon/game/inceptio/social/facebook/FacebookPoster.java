/*
 * Sends a text to the Facebook app as a plain-text share intent, then shows a toast saying whether
 * that app could be started.
 */
package noon.game.inceptio.social.facebook;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import noon.game.inceptio.StringResources;
import noon.game.inceptio.util.Messages;

/**
 * Shares a text through the Facebook app with a send intent.
 */
public enum FacebookPoster {

	INSTANCE;

	static final String FACEBOOK_PACKAGE = "com.facebook.katana";

	public void share(Activity activity, String message) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, message);
		// With the intent tied to this one package, startActivity throws ActivityNotFoundException
		// when the app is absent, and the catch shows the failure message.
		intent.setPackage(FACEBOOK_PACKAGE);
		try {
			activity.startActivity(intent);
			Messages.showMessage(StringResources.message_posted_on_fb);
		} catch (ActivityNotFoundException e) {
			Messages.showMessage(StringResources.fail_to_post_on_fb);
		}
	}
}

/*
 * Splash screen that sets the remote repository's id, starts loading games on a background thread
 * and fades the logo in. It then schedules two runnables on the main thread through one Handler.
 */
package noon.game.inceptio.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;
import noon.game.inceptio.manager.AppPreferences;
import noon.game.inceptio.data.RemoteGameRepository;

public class StartupActivity extends AdSupportActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(Layouts.startup);

		// The installation id is copied only when isDeretsigerEnabled returns true, and before
		// LoadGamesThread is started.
		if (AppPreferences.isDeretsigerEnabled()) {
			RemoteGameRepository.uuid = AppPreferences
					.getInstallationId();
		}

		new LoadGamesThread(this).start();

		final ImageView logo = (ImageView) findViewById(Ids.noonLogo);

		logo.setVisibility(View.INVISIBLE);

		final Handler h = new Handler();
		final Animation anim = AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in);
		anim.setDuration(1000);
		// fillAfter keeps the logo at full opacity after the fade-in, because the view itself was
		// set invisible.
		anim.setFillAfter(true);

		logo.startAnimation(anim);

		// fade out
		final Animation outAnim = AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out);
		outAnim.setDuration(1000);
		outAnim.setFillAfter(true);

		// Timeline from onCreate: the fade-in runs from 0 to 1000 ms, StartAnimationRunnable gets
		// the fade-out at 2000 ms, and OpenMenuRunnable runs at 3000 ms.
		h.postDelayed(new StartAnimationRunnable(this, logo, outAnim), 2000);

		h.postDelayed(new OpenMenuRunnable(this), 3000);
	}
}

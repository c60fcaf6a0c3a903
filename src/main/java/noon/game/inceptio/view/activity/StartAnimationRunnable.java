/*
 * Runnable that starts the given animation on the image view; wrapping the call lets it be posted
 * and run later. The stored activity reference is not used.
 */
package noon.game.inceptio.view.activity;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Thread Runnable for running start animation. 
 */
class StartAnimationRunnable implements Runnable {
	
	final StartupActivity activity;
	
	private final Animation animation;
	private final ImageView imageView;

	StartAnimationRunnable(StartupActivity activity, ImageView imageView, Animation animation) {
		this.activity = activity;
		this.imageView = imageView;
		this.animation = animation;
	}

	@Override
	public void run() {
		this.imageView.startAnimation(this.animation);
	}
}

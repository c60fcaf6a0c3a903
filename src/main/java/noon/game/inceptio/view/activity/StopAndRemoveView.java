/*
 * Runnable that ends a one-off board effect: it stops the frame animation, stops its sound if one
 * is still playing, and removes the image view from the owner's board.
 */
package noon.game.inceptio.view.activity;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

class StopAndRemoveView implements Runnable {

	private final ImageView view;
	private final AnimationDrawable animation;
	private final MediaPlayer player;
	final BoardLayoutController owner;

	StopAndRemoveView(BoardLayoutController owner, AnimationDrawable animation, MediaPlayer player, ImageView view) {
		this.owner = owner;
		this.animation = animation;
		this.player = player;
		this.view = view;
	}

	@Override
	public void run() {
		animation.stop();
		// A null player means there is no sound to stop; the isPlaying check skips a player that
		// has already finished.
		if (player != null && player.isPlaying()) {
			player.stop();
		}
		// The view is removed after stopping, so it leaves the board only once its animation has
		// been halted.
		owner.board.removeView(view);
	}
}

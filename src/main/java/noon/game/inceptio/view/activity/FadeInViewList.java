/*
 * Runnable that turns each listed ElementView visible and gives it the standard fade-in animation;
 * any item that is not an ElementView makes the cast throw.
 */
package noon.game.inceptio.view.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

import noon.game.inceptio.util.GameApp;
import noon.game.inceptio.view.ElementView;

@SuppressWarnings(value = { "rawtypes" })
class FadeInViewList implements Runnable {

	private final ArrayList views;
	final BoardLayoutController owner;

	FadeInViewList(BoardLayoutController owner, ArrayList views) {
		this.owner = owner;
		this.views = views;
	}

	@Override
	public void run() {
		for (Object view : views) {
			ElementView elementView = (ElementView) view;
			elementView.setVisibility(View.VISIBLE);
			// Each view gets its own Animation instance, loaded through GameApp.context, since a
			// single instance is not shared across views here.
			elementView.startAnimation(AnimationUtils.loadAnimation(GameApp.context, android.R.anim.fade_in));
		}
	}
}

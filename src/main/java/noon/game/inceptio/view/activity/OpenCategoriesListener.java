/*
 * Click handler that asks GameApp.screenNavigator to open the categories screen from MenuActivity.
 */
package noon.game.inceptio.view.activity;

import android.view.View;

import noon.game.inceptio.util.GameApp;

class OpenCategoriesListener implements View.OnClickListener {
	
	final MenuActivity activity;

	OpenCategoriesListener(MenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		GameApp.screenNavigator.openScreen(activity, ScreenType.categories);
	}
}

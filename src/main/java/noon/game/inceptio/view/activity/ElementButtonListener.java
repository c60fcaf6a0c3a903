/*
 * Opens the activity's context menu for one image button when that button is clicked.
 */
package noon.game.inceptio.view.activity;

import android.view.View;
import android.widget.ImageButton;

// dynamic listener to open context menu
class ElementButtonListener implements View.OnClickListener {
	private final ImageButton button;
	final EditElementActivity activity;
	ElementButtonListener(EditElementActivity act, ImageButton button) {
		super();
		this.activity = act;
		this.button = button;
	}
	@Override
	public void onClick(View source) {
		activity.registerForContextMenu(button);
		activity.openContextMenu(button);
		// Unregistering right after opening means the button gets no context menu on a long press,
		// only through this click.
		activity.unregisterForContextMenu(button);
	}
}

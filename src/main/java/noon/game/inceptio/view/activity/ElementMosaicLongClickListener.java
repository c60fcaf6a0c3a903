/*
 * Long press selects every element through selectAllElements.
 */
package noon.game.inceptio.view.activity;

import android.view.View;

class ElementMosaicLongClickListener implements View.OnLongClickListener {

	final ElementMosaicActivity activity;

	ElementMosaicLongClickListener(final ElementMosaicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.selectAllElements();
		// Returning true marks the long press as consumed, so Android does not also deliver a
		// click for it.
		return true;
	}

}

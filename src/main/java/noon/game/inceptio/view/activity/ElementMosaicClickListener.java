/*
 * Click handler that hands the current element selection to ElementMosaicActivity.submitSelection.
 */
package noon.game.inceptio.view.activity;

import android.view.View;

class ElementMosaicClickListener implements View.OnClickListener {

	final ElementMosaicActivity activity;

	ElementMosaicClickListener(final ElementMosaicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitSelection();
	}

}

/*
 * Grid item handler that toggles the selection of the tapped element in ElementMosaicActivity.
 */
package noon.game.inceptio.view.activity;

import android.view.View;
import android.widget.AdapterView;

import noon.game.inceptio.view.ElementView;

class ElementMosaicItemClickListener implements AdapterView.OnItemClickListener {

	final ElementMosaicActivity activity;

	ElementMosaicItemClickListener(final ElementMosaicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Items whose view is not an ElementView are ignored, because toggleElementSelection works
		// on the view itself, not on the position.
		if (view instanceof ElementView) {
			activity.toggleElementSelection((ElementView) view);
		}
	}

}

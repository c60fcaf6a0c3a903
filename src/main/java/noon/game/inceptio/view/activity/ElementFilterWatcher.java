/*
 * Text watcher that ties an EditText to the ElementMosaicActivity adapter's filter. Only the
 * after-change callback acts; the other two callbacks are empty.
 */
package noon.game.inceptio.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Filters the mosaic's elements as the filter text changes.
 */
class ElementFilterWatcher implements TextWatcher {

	final ElementMosaicActivity activity;
	final EditText editText;

	ElementFilterWatcher(ElementMosaicActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The filter gets the field's whole current text rather than the changed range, so each
		// edit refilters from scratch.
		activity.adapter.filter.filter(editText.getText());
	}
}

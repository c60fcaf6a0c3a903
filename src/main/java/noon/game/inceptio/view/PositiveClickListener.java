/*
 * Adapts a button click to the builder's positive listener, passing the dialog and
 * BUTTON_POSITIVE. The listener is read from the builder at click time, so it must be non-null
 * then.
 */
package noon.game.inceptio.view;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {

	private final ThemedDialog dialog;
	final PopupDialogBuilder builder;
	
	PositiveClickListener(PopupDialogBuilder dialogBuilder, ThemedDialog dialog) {
		this.builder = dialogBuilder;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		builder.positiveListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
	}

}

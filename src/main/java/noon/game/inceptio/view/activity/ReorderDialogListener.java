/*
 * Dialog button handler that gathers every ElementView on the board in child order. It passes them
 * to boardView.arrangeViews with a null second argument, then dispatches reorder_event.
 */
package noon.game.inceptio.view.activity;

import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

import noon.game.inceptio.view.ElementView;
import noon.game.inceptio.view.events.ViewEvent;

class ReorderDialogListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	ReorderDialogListener(final GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		final ArrayList<ElementView> viewList = new ArrayList<ElementView>();
		for (int i = 0, length = activity.boardView.board.getChildCount(); i < length; i++) {
			View child = activity.boardView.board.getChildAt(i);
			// Board children that are not ElementViews are left out of the arrangement.
			if (child instanceof ElementView) {
				viewList.add((ElementView) child);
			}

		}
		activity.boardView.arrangeViews(viewList, null);
		activity.dispatchEvent(ViewEvent.reorder_event);
	}

}

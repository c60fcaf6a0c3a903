/*
 * Dialog button handler that removes from the board every ElementView whose element's terminal is
 * Boolean.TRUE. It then announces the removal with trash_terminated_event.
 */
package noon.game.inceptio.view.activity;

import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

import noon.game.inceptio.view.ElementView;
import noon.game.inceptio.view.events.ViewEvent;

class ClearTerminatedDialogListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	ClearTerminatedDialogListener(final GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Matches are gathered first and removed in a second pass. Removing inside the indexed
		// loop would shift later children down, skip the next child and run past the cached
		// length.
		final ArrayList<View> removeList = new ArrayList<View>();
		for (int i = 0, length = activity.boardView.board.getChildCount(); i < length; i++) {
			View child = activity.boardView.board.getChildAt(i);
			if ((child instanceof ElementView)
					&& ((ElementView) child).getElement().terminal == Boolean.TRUE) {
				removeList.add(child);
			}
		}
		for (View child : removeList) {
			activity.boardView.board.removeView(child);
		}
		activity.dispatchEvent(ViewEvent.trash_terminated_event);
	}

}

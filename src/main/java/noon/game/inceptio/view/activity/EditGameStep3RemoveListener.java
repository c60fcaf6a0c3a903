/*
 * Deletes one start-element row that was bound when the listener was built. The row's layout is
 * taken out of the parent layout, and its ElementSelectView is taken out of the activity's
 * startElementRows.
 */
package noon.game.inceptio.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import noon.game.inceptio.view.ElementSelectView;

// dynamic listener for the "remove start element" button
class EditGameStep3RemoveListener implements View.OnClickListener {
	private final ElementSelectView row;
	private final LinearLayout rowLayout;
	private final LinearLayout parentLayout;
	final EditGameStep3Activity activity;
	EditGameStep3RemoveListener(EditGameStep3Activity act, LinearLayout parentLayout, LinearLayout rowLayout, ElementSelectView row) {
		super();
		this.activity = act;
		this.parentLayout = parentLayout;
		this.rowLayout = rowLayout;
		this.row = row;
	}
	@Override
	public void onClick(View view) {
		parentLayout.removeView(rowLayout);
		// This second removal is needed because taking the view off the screen does not change the
		// list, which would otherwise still hold the row.
		activity.startElementRows.remove(row);
	}
}

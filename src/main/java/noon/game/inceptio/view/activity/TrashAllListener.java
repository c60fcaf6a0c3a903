package noon.game.inceptio.view.activity;

import android.content.DialogInterface;

import noon.game.inceptio.view.events.ViewEvent;

/**
 * Dialog button handler that dismisses the dialog, removes the element views and only then
 * dispatches trash_all_event.
 */
class TrashAllListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	TrashAllListener(GameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		activity.removeElementViews();
		activity.dispatchEvent(ViewEvent.trash_all_event);
	}

}

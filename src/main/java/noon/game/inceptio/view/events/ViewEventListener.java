package noon.game.inceptio.view.events;

import android.app.Activity;

/** Listens to events triggered by the view classes. */
public interface ViewEventListener {
	/**
	 * source is the activity in which the event happened.
	 */
	public void onEvent(Activity source, ViewEvent event);
}

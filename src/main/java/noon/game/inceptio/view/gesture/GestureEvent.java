package noon.game.inceptio.view.gesture;

import android.view.View;

import java.util.List;

/**
 * Represents a gesture action performed on an element view (or on several views).
 * @see TouchGestureHandler for more information
 */
public class GestureEvent {
	public GestureEvent(GestureType type, View view) {
		this.type = type; this.view = view;
	}
	/**
	 * views is filled only for intersection gestures and is null otherwise.
	 */
	public GestureEvent(GestureType type, View view, List<View> views) {
		this.type = type; this.view = view; this.views = views;
	}
	public GestureType type;
	public View view;
	public List<View> views;
}

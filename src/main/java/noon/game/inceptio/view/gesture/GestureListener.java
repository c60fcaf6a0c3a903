/*
 * Callback that receives each GestureEvent dispatched by TouchGestureHandler.
 */
package noon.game.inceptio.view.gesture;

public interface GestureListener {
	public void onGesture(GestureEvent event);
}

package noon.game.inceptio.view.gesture;

/**
 * Represents the type of action performed.
 * @see TouchGestureHandler for more information
 */
public enum GestureType { 
	/**
	 * move_start fires on every move step past the threshold, not once per drag.
	 */
	move_start, move_end, intersection, double_tap 
}

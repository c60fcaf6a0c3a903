/*
 * State that TouchGestureHandler keeps for each tracked touch pointer.
 */
package noon.game.inceptio.view.gesture;

import android.graphics.Point;

import noon.game.inceptio.view.ElementView;

class GesturePointer {
	public long startTime;
	public ElementView view;
	public int pointerId;
	public boolean moved;
	public Point lastPoint;
	public Point downPoint;
	/**
	 * Set only when a press lands near the last release, and then holds that release's upTime;
	 * otherwise it stays zero.
	 */
	public long downTime;
	public long upTime;
	final TouchGestureHandler owner;
	GesturePointer(TouchGestureHandler owner) { this.owner = owner; }
}

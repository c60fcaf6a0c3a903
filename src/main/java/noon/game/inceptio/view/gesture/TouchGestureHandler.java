package noon.game.inceptio.view.gesture;

import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import noon.game.inceptio.view.ElementView;
import noon.game.inceptio.view.activity.BoardLayoutController;

/**
 * Utility class to handle touch gestures on element views.
 * 
 * TouchGestureHandler translates low level pointer event into higher level gesture events.
 *
 */
public class TouchGestureHandler implements View.OnTouchListener {
	
	// current gesture pointers being handled
	private List<GesturePointer> pointers = new ArrayList<GesturePointer>();
	
	/**
	 * Linear scan is enough since only a few pointers are down at once. Returns null for an
	 * untracked id.
	 */
	private GesturePointer findPointer(int pointerId) {
		for (GesturePointer pointer: this.pointers)
			if (pointer.pointerId == pointerId)
				return pointer;
		return null;
	}
	
	// last released pointer (used to check for double tap events)
	private GesturePointer lastReleased;
	
	public TouchGestureHandler(BoardLayoutController board, GestureListener listener) {
		super();
		this.board = board;
		this.listener = listener;
	}
	
	private BoardLayoutController board;
	private GestureListener listener;
	
	private void dispatchGesture(GestureEvent event) {
		if (this.listener != null)
			this.listener.onGesture(event);
	}

	/**
	 * Called on the last or a secondary pointer going up. The pointer stops being tracked before
	 * any gesture is dispatched.
	 */
	private void releasePointer(GesturePointer pointer, Point point, ElementView view, MotionEvent event) {
		 // store up time
		pointer.upTime = event.getEventTime();
		// remember last released gesture (for double tap checking)
		this.lastReleased = pointer;
		// Kept in lastReleased after removal so the next down near it can be timed as a second
		// tap.
		this.pointers.remove(pointer);
		Log.v("inceptio", "Removing pointer " + pointer.pointerId);
		// move action ended
		if (pointer.moved) {
			// Snaps the view to the release point before reporting move_end, so listeners see its
			// final position.
			this.board.moveView(view, point);
			// bring moved view to the front
			view.bringToFront();
			// raise gesture event
			this.dispatchGesture(new GestureEvent(GestureType.move_end, view));
			// find views that intersect moved view and raise gesture event
			ArrayList<View> views = board.findOverlappingViews(view);
			// An intersection is reported only when at least one other view overlaps.
			if (views != null && !views.isEmpty())
				this.dispatchGesture(new GestureEvent(GestureType.intersection, view, views));
		} else {
			// find out if it was a double tap
			long duration = pointer.upTime - pointer.downTime;
			// downTime was copied from the previous release when this down landed within 25 of it.
			// A tap starting 250 ms or less after that release, with its own release under 25 from
			// its down point, counts as a double tap. Example: release at 1000 ms, next up at 1200
			// ms, distance 10, which gives a double tap.
			if (duration < 250 && this.board.manhattanDistance(point, pointer.downPoint)<25)
				this.dispatchGesture(new GestureEvent(GestureType.double_tap, view));
		}
	}

	/**
	 * Every new pointer starts unmoved, with last and down point both at the touch point.
	 */
	private GesturePointer addPointer(ElementView view, Point point, MotionEvent event, int pointerId) {
		Log.v("inceptio", "Adding pointer " + pointerId);
		GesturePointer pointer = new GesturePointer(this);
		pointer.pointerId = pointerId;
		pointer.moved = false;
		pointer.view = view;
		pointer.lastPoint = point;
		pointer.downPoint = point;
		pointer.startTime = event.getEventTime();
		
		// special check for double tap
		if (this.lastReleased != null && this.board.manhattanDistance(this.lastReleased.downPoint, point)<25)
			pointer.downTime = this.lastReleased.upTime;
		
		this.pointers.add(pointer);
		return pointer;
	}
	
	private void attachPointer(ElementView view, Point point, MotionEvent event, int pointerId) {
		// Raises the view in the board layout before tracking, so the dragged element draws on
		// top.
		this.board.board.bringChildToFront(view);
		this.addPointer(view, point, event, pointerId);
	}
	
	/**
	 * Handles one pointer index of the event. onTouch calls this for every index, so the
	 * per-action checks must ignore pointers the action is not about.
	 */
	public void handlePointerEvent(View source, MotionEvent event, int index) {
		ElementView view = null;
		int pointerId = event.getPointerId(index);
		Point point = this.board.toBoardPoint(event, source, index);
		// The mask strips the pointer index bits so multi-touch actions compare equal to the base
		// constants.
		switch (event.getAction()&MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_MOVE:
				// find pointer
				GesturePointer pointer = this.findPointer(pointerId);
				// update view position and raise drag event
				if (pointer != null) {
					// ignore if view has not moved yet
					if (pointer.moved || this.board.manhattanDistance(point, pointer.downPoint)>=25) {
						pointer.moved = true;
						// remember current position and move view to the pointer
						pointer.lastPoint = this.board.getViewPosition(pointer.view);
						this.board.moveView(pointer.view, point);
						// raise event
						this.dispatchGesture(new GestureEvent(GestureType.move_start, pointer.view));
					}
				} else
					Log.v("inceptio", "No gesture found for pointer ID " + pointerId);
				break;
			case MotionEvent.ACTION_UP:// finish drag event
				pointer = this.findPointer(pointerId);
				if (pointer != null)
					this.releasePointer(pointer, point, pointer.view, event);
				break;
			// The pointer is dropped without any gesture, so an interrupted drag raises neither
			// move_end nor intersection.
			case MotionEvent.ACTION_OUTSIDE:
			case MotionEvent.ACTION_CANCEL:
				// forget pointer
				pointer = this.findPointer(pointerId);
				if (pointer != null)
					this.pointers.remove(pointer);
				break;
			case MotionEvent.ACTION_DOWN:
				// start tracking pointer if the source is an element view
				if (source instanceof ElementView) {
					view = (ElementView) source;
					this.attachPointer(view, point, event, pointerId);
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// Index of the pointer that went down. The other indices in this event belong to
				// fingers already down.
				int actionIndex = (event.getAction()&MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				int actionPointerId = event.getPointerId(actionIndex);
				// only handle the pointer that triggered the action
				if (pointerId == actionPointerId) {
					// find target
					View target = this.board.findViewAt(point);
					if (target != null && target instanceof ElementView) {
						view = (ElementView) target;
						Log.v("inceptio", "New pointer for element view " + view.getElement().name);
						this.attachPointer(view, point, event, actionPointerId);
					} else
						Log.v("inceptio", "New pointer not on a element view...");
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Same index extraction as for pointer down, so only the lifted finger is
				// released.
				actionIndex = (event.getAction()&MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				actionPointerId = event.getPointerId(actionIndex);
				// only handle the pointer that triggered the action
				if (pointerId == actionPointerId) {
					// find pointer
					pointer = this.findPointer(actionPointerId);
					// release pointer and raise gesture events
					if (pointer != null)
						this.releasePointer(pointer, point, pointer.view, event);
				}
				break;
		}
	}

	@Override
	public boolean onTouch(View source, MotionEvent event) {
		// Always consumes the event, so the touch never passes to views underneath, even when the
		// source is not an element view.
		if (source instanceof ElementView) {
			ElementView view = (ElementView) source;
			for (int i=0;i<event.getPointerCount();i++)
				this.handlePointerEvent(view, event, i);
			return true;
		} else
			return true;
	}
}

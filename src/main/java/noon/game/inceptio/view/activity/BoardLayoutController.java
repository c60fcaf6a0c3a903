/*
 * Places, finds and removes element views on a game board FrameLayout, using positions in the
 * coordinate space of the board's parent. createView gives each view a fresh id and the shared
 * touch handler. placeView then stores a position as margins, after subtracting the board's
 * left/top offset, and getViewRect and getViewPosition add that offset back. Hit testing in
 * findViewAt and findOverlappingViews compares those rects. showCombination swaps the input views
 * for arranged output views, with an optional flash, sound and vibration. updateStatusBarHeight
 * has to run once the layout is measured, or toBoardPoint returns wrong y values.
 */
package noon.game.inceptio.view.activity;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import noon.game.inceptio.Drawables;
import noon.game.inceptio.Ids;
import noon.game.inceptio.Raws;
import noon.game.inceptio.manager.AppPreferences;
import noon.game.inceptio.model.Combination;
import noon.game.inceptio.model.Element;
import noon.game.inceptio.util.GameApp;
import noon.game.inceptio.view.ElementView;
import noon.game.inceptio.view.gesture.GestureListener;
import noon.game.inceptio.view.gesture.TouchGestureHandler;

public class BoardLayoutController {

	/**
	 * Display height minus the height of the board's parent, set by updateStatusBarHeight. It
	 * stays 0 until that runs, so toBoardPoint subtracts nothing before then.
	 */
	private int statusBarHeight;

	/**
	 * Next id handed out by createView, incremented per view, so created element views get
	 * distinct ids starting 1000 above Ids.Gameboard.
	 */
	private int nextViewId = Ids.Gameboard + 1000;

	public FrameLayout board;

	/**
	 * One handler, built with this controller, attached to every view that createView makes.
	 */
	private TouchGestureHandler touchListener;

	public BoardLayoutController(GestureListener itemEventListener, FrameLayout board) {
		this.board = board;

		touchListener = new TouchGestureHandler(this, itemEventListener);
	}

	/**
	 * Sums the absolute x and y differences; for example, (10,20) and (13,16) give 3 + 4 = 7.
	 * findViewAt uses it to rank candidates.
	 */
	public int manhattanDistance(Point p1, Point p2) {
		int xdiff = Math.abs(p1.x - p2.x);
		int ydiff = Math.abs(p1.y - p2.y);

		return xdiff + ydiff;
	}

	public Point toBoardPoint(MotionEvent event, View touchedView, int pointerIndex) {
		// Touch event coordinates are relative to the touched view,
		// so translate them by the view's position on screen

		int[] viewCoordinates = new int[2];

		touchedView.getLocationOnScreen(viewCoordinates);
		int touchX = (int) event.getX(pointerIndex) + viewCoordinates[0];
		int touchY = (int) event.getY(pointerIndex) + viewCoordinates[1];

		// Center on the view and correct the y-coordinate by the status bar height
		touchX -= touchedView.getWidth() / 2;
		touchY -= touchedView.getHeight() / 2;
		// The result is offset by half the view's size, so placing the view's top-left there
		// centres it under the touch. Example: raw x 30 in a view at screen x 200 with width 64
		// gives 30 + 200 - 32 = 198.
		touchY -= statusBarHeight;

		return new Point(touchX, touchY);
	}

	/**
	 * Returns the top-left corner. Element views read it from their margins plus the board's
	 * offset, which works even before layout; other views report their window location.
	 */
	public Point getViewPosition(View view) {
		if (view == null)
			return null;

		// Determine the position of the view
		Point p;
		if (view instanceof ElementView) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
			p = new Point(params.leftMargin + board.getLeft(), params.topMargin + board.getTop());
		}

		else {
			int[] viewCoordinates = new int[2];
			view.getLocationInWindow(viewCoordinates);
			p = new Point(viewCoordinates[0], viewCoordinates[1]);
		}

		return p;
	}

	/**
	 * Returns null for a null or empty input list. Otherwise it returns the centre of the first
	 * input view, which is also the point the outputs are arranged around.
	 */
	public Point showCombination(List<ElementView> inputViews, Combination combination, boolean useShakeDetection) {
		if (inputViews == null || inputViews.size() == 0)
			return null;

		Context context = GameApp.context;

		ElementView firstInputView = inputViews.get(0);

		// Center the output position on the first input view

		Point outputViewPos = getViewPosition(firstInputView);
		// getViewPosition gives the top-left corner, so half the preferred size is added to reach
		// the centre; this is read while the inputs are still on the board.
		outputViewPos.x += firstInputView.getPreferredWidth() / 2;
		outputViewPos.y += firstInputView.getPreferredHeight() / 2;

		// Remove input elements from board
		for (View inputView : inputViews) {
			board.removeView(inputView);
		}

		// Place output elements, hidden until revealed
		ArrayList<ElementView> outputViews = createViews(combination.outputElements, outputViewPos);

		// Both branches start the outputs invisible and post a fade-in. With the discover action
		// on, the fade starts at 900 ms, 180 ms before the light animation is stopped and removed
		// at 1080 ms.
		boolean showAnimation = AppPreferences.hasDiscoverAction();

		if (!showAnimation) {
			for (final View view : outputViews) {
				view.setVisibility(View.INVISIBLE);
			}

			new Handler().postDelayed(new FadeInAllViews(this, outputViews), 10);
		}

		else {
			for (final View view : outputViews) {
				view.setVisibility(View.INVISIBLE);
			}

			new Handler().postDelayed(new FadeInViewList(this, outputViews), 900);

			ImageView imgView = new ImageView(context);
			imgView.setBackgroundResource(Drawables.light);
			board.addView(imgView);

			int width = 2 * ElementView.iconWidth;
			int height = 2 * ElementView.iconHeight;

			Rect hitRect = new Rect();
			// The light image is twice the icon size and centred on outputViewPos. The board
			// offset is subtracted because setViewBounds writes straight into margins. Example:
			// centre (300,400), icon 64x64, board at (0,50) gives left 236, top 286, right 364,
			// bottom 414.
			hitRect.left = outputViewPos.x - width / 2 - board.getLeft();
			hitRect.top = outputViewPos.y - height / 2 - board.getTop();
			hitRect.right = hitRect.left + width;
			hitRect.bottom = hitRect.top + height;

			setViewBounds(imgView, hitRect);

			// MediaPlayer.create returns null when no player can be made, hence the check before
			// start; the player is then passed to StopAndRemoveView with the animation.
			final MediaPlayer mp = MediaPlayer.create(context, Raws.chimes);

			if (AppPreferences.isSoundOnDiscover() && mp != null) {
				mp.start();
			}

			// The cast requires the light resource to inflate to an AnimationDrawable; any other
			// drawable throws ClassCastException here.
			final AnimationDrawable anim = (AnimationDrawable) imgView.getBackground();
			anim.start();

			new Handler().postDelayed(new StopAndRemoveView(this, anim, mp, imgView), 1080);
		}

		// Vibrate if necessary
		if (AppPreferences.isVibrateOnDiscover()) {
			// Shake-triggered combinations get the pattern vibration, all others a single
			// vibration.
			if (useShakeDetection) {
				VibratorHelper.vibratePattern();
			} else {
				VibratorHelper.vibrate();
			}
		}

		return outputViewPos;
	}

	/**
	 * Returns a point at the given angle in radians on a circle around centre, with 0 pointing
	 * right and angles turning clockwise on screen because y grows downward. The point is shifted
	 * by half the view's preferred size so that, used as the top-left, it centres the view; the
	 * trig results are truncated to int.
	 */
	protected Point pointOnCircle(ElementView view, Point centre, int radius, double angle) {
		// Converting to Cartesian Coordinates
		int x = centre.x + (int) (radius * Math.cos(angle)) - (view.getPreferredWidth() / 2);
		int y = centre.y + (int) (radius * Math.sin(angle)) - (view.getPreferredHeight() / 2);

		return new Point(x, y);
	}

	/**
	 * Among board children whose rect overlaps an icon-sized box centred on position, returns the
	 * one whose overlap centre is closest by Manhattan distance, or null if none overlaps. Ties
	 * keep the earlier child because the comparison is strict.
	 */
	public View findViewAt(Point position) {
		int halfWidth = ElementView.iconWidth / 2;
		int halfHeight = ElementView.iconHeight / 2;

		int left = position.x - halfWidth;
		int top = position.y - halfHeight;
		int right = position.x + halfWidth;
		int bottom = position.y + halfHeight;

		Rect touchBox = new Rect(left, top, right, bottom);

		Log.v("inceptio", "Touch position is " + position + " -> touchBox is " + touchBox);

		// Candidates 10000 or more away are never chosen.
		int minManhattanDistance = 10000;

		View foundView = null;

		int i = 0;

		int childCount = board.getChildCount();
		for (; i < childCount; i++) {
			View view = board.getChildAt(i);
			Rect elementRect = getViewRect(view);

			// intersect also clips elementRect to the overlap, so the centre taken below is that
			// of the overlap area, not of the whole view.
			boolean intersects = elementRect.intersect(touchBox);

			if (intersects) {
				Point centre = new Point(elementRect.centerX(), elementRect.centerY());
				int manhattanDistance = manhattanDistance(position, centre);

				Log.v("inceptio", "Center of " + view.toString() + " is " + centre + ". Distance is " + manhattanDistance);

				if (manhattanDistance < minManhattanDistance) {
					minManhattanDistance = manhattanDistance;
					foundView = view;
				}
			}
		}

		return foundView;
	}

	/**
	 * Collects every other board child whose overlap with this view is larger than half the icon
	 * size in both width and height. With 64x64 icons, an overlap of 40x33 counts but 40x32 does
	 * not. The view itself is skipped by identity.
	 */
	public ArrayList<View> findOverlappingViews(ElementView view) {
		Rect scanBounds = getViewRect(view);

		int minWidth = ElementView.iconWidth / 2;
		int minHeight = ElementView.iconHeight / 2;

		int childCount = board.getChildCount();

		ArrayList<View> result = new ArrayList<View>();
		for (int i = 0; i < childCount; i++) {
			View elementView = board.getChildAt(i);

			if (elementView != view) {
				if (intersectsLargeEnough(elementView, scanBounds, minWidth, minHeight)) {
					result.add(elementView);
				}
			}
		}

		if (result.isEmpty()) {
			Log.v("inceptio", "No intersection");
		}

		return result;
	}

	/**
	 * The view is added to the board before its layout params are read because FrameLayout
	 * supplies default params on addView, and the cast relies on them. The size comes from the
	 * preferred dimensions, and gravity is cleared so margins alone set the position.
	 */
	public ElementView createView(Element element) {
		ElementView itemView = new ElementView(GameApp.context, element);
		itemView.setId(nextViewId++);

		itemView.setOnTouchListener(touchListener);
		board.addView(itemView);

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) itemView.getLayoutParams();
		params.height = itemView.getPreferredHeight();
		params.width = itemView.getPreferredWidth();
		params.gravity = Gravity.NO_GRAVITY;
		itemView.setLayoutParams(params);

		return itemView;
	}

	public ElementView createViewAt(Element element, Point position) {
		ElementView elementView = createView(element);
		placeView(elementView, position);

		return elementView;
	}

	/**
	 * The board's parent must be a RelativeLayout that has already been laid out; before layout
	 * its height is 0, and the whole display height would be stored.
	 */
	public void updateStatusBarHeight() {
		WindowManager wm = (WindowManager) GameApp.context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		RelativeLayout boardWindow = (RelativeLayout) board.getParent();
		statusBarHeight = display.getHeight() - boardWindow.getHeight();

		Log.v("inceptio", "Status bar height is " + statusBarHeight);
	}

	/**
	 * position is in the board's parent space, and subtracting the board's left/top turns it into
	 * margins inside the board. Example: board at (0,50) and position (100,200) give margins 100
	 * and 150.
	 */
	protected void placeView(View view, Point position) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
		params.leftMargin = position.x - board.getLeft();
		params.topMargin = position.y - board.getTop();
		params.gravity = Gravity.NO_GRAVITY;
		view.setLayoutParams(params);
	}

	/**
	 * Unlike placeView, the bounds go into the margins unchanged, so callers pass board-relative
	 * coordinates.
	 */
	protected void setViewBounds(View view, Rect bounds) {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
		params.leftMargin = bounds.left;
		params.topMargin = bounds.top;
		params.width = bounds.width();
		params.height = bounds.height();
		params.gravity = Gravity.NO_GRAVITY;
		view.setLayoutParams(params);
	}

	/**
	 * A null center means the board's centre in parent space. One view is centred on it, two to
	 * nine are placed around a circle, and more are laid out in rows.
	 */
	public void arrangeViews(List<ElementView> views, Point center) {
		if (views == null || views.isEmpty())
			return;

		if (center == null) {
			center = new Point(board.getWidth() / 2 + board.getLeft(), board.getHeight() / 2 + board.getTop());
		}

		if (views.size() == 1) {
			ElementView view = views.get(0);

			Point viewCenter = new Point(center);
			viewCenter.x -= view.getPreferredWidth() / 2;
			viewCenter.y -= view.getPreferredHeight() / 2;
			placeView(view, viewCenter);
		}

		else if (views.size() <= 9) {
			int nrElements = views.size();

			ElementView view0 = views.get(0);
			// The radius grows with the count. Width 64 and 4 views give 64*4/4 = 64, with views
			// at 0, 90, 180 and 270 degrees; 2 views give a radius of 32.
			int radius = view0.getPreferredWidth() * nrElements / 4;
			placeView(view0, pointOnCircle(view0, center, radius, 0));

			double tmpAngle;

			for (int i = 1; i < nrElements; i++) {
				ElementView view = views.get(i);
				tmpAngle = i * (Math.PI * 2 / nrElements);
				placeView(view, pointOnCircle(view, center, radius, tmpAngle));
			}
		}
		
		else {
			// Ten or more views are tiled left to right starting 100 px below the board's
			// top-left, each one placed beside the previous one through getAdjacentPosition.
			Point p0 = new Point(board.getLeft(), board.getTop() + 100);
			ElementView view0 = null;
			
			for (ElementView view : views) {
				if (view0 != null) {
					placeView(view, getAdjacentPosition(view0));
				}

				else {
					placeView(view, p0);
				}
				
				view0 = view;
			}
		}
	}

	public void moveView(ElementView view, Point movePosition) {
		placeView(view, movePosition);
	}

	/**
	 * intersect clips the rect to the overlap, so the size test applies to the overlap, and both
	 * sides must be strictly larger than the minimums.
	 */
	protected boolean intersectsLargeEnough(View view, Rect rect, int minWidth, int minHeight) {
		Rect elementRect = getViewRect(view);
		boolean intersects = elementRect.intersect(rect);

		if (intersects) {
			if (elementRect.width() > minWidth && elementRect.height() > minHeight) {
				Log.v("inceptio", "Intersection with " + view);

				return true;
			}
		}

		return false;
	}

	/**
	 * Element views get their rect from margins and layout size plus the board's offset, which is
	 * current right after placeView even before a layout pass. Other views use window locations
	 * made relative to the board's parent.
	 */
	protected Rect getViewRect(View view) {
		Rect rect;
		if (view instanceof ElementView) {
			FrameLayout.LayoutParams elementParams = (FrameLayout.LayoutParams) view.getLayoutParams();

			int left = elementParams.leftMargin + board.getLeft();
			int top = elementParams.topMargin + board.getTop();
			int right = left + elementParams.width;
			int bottom = top + elementParams.height;
			rect = new Rect(left, top, right, bottom);
		}

		else {
			int[] coordinates = new int[2];
			view.getLocationInWindow(coordinates);
			// Made relative to the board's parent, as the element views' rects are.
			int[] parentCoordinates = new int[2];
			((View) board.getParent()).getLocationInWindow(parentCoordinates);

			int left = coordinates[0] - parentCoordinates[0];
			int top = coordinates[1] - parentCoordinates[1];

			int right = left + view.getWidth();
			int bottom = top + view.getHeight();

			rect = new Rect(left, top, right, bottom);
		}

		return rect;
	}

	/**
	 * Creates and adds one view per element in list order, then arranges the whole list around
	 * centre, or around the board centre when centre is null.
	 */
	public ArrayList<ElementView> createViews(List<Element> objects, Point centre) {
		ArrayList<ElementView> result = new ArrayList<ElementView>(objects.size());

		for (Element object : objects) {
			result.add(createView(object));
		}

		arrangeViews(result, centre);

		return result;
	}

	/**
	 * The copy gets the same element and is placed a fifth of the original's measured size up and
	 * to the left, for example 16 px for an 80 px view.
	 */
	public ElementView duplicateView(ElementView view) {
		ElementView copy = createView(view.getElement());

		Point movePosition = getViewPosition(view);
		movePosition.x -= view.getWidth() / 5;
		movePosition.y -= view.getHeight() / 5;

		placeView(copy, movePosition);

		return copy;
	}

	/**
	 * Calls refresh on each element view whose element equals the given one; children of other
	 * types are skipped.
	 */
	public void refreshViews(Element element) {
		int childCount = board.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = board.getChildAt(i);

			if (!(view instanceof ElementView))
				continue;

			ElementView elementView = (ElementView) view;

			if (element.equals(elementView.getElement())) {
				elementView.refresh();
			}
		}
	}

	/**
	 * Vibrates when the discover vibration preference is on, then removes the view from the board
	 * straight away.
	 */
	public void removeViewAnimated(ElementView view) {
		if (AppPreferences.isVibrateOnDiscover()) {
			VibratorHelper.vibrate();
		}

		board.removeView(view);
	}

	/**
	 * Returns the spot right of the view when another view of the same width still fits within the
	 * board width. Otherwise it returns the start of the next row, or the board's top-left when
	 * that row would not fit. Example: right 960, width 64, board width 1000 gives 1024, which is
	 * over 1000, so a new row starts at the view's bottom.
	 */
	protected Point getAdjacentPosition(ElementView view) {
		Rect viewRect = getViewRect(view);
		
		int x = viewRect.right;
		int y = viewRect.top;
		int w = board.getWidth();
		int h = board.getHeight();
		
		if (x + viewRect.width() <= w) {
			return new Point(x, y);
		} else {
			int y2 = viewRect.bottom;
			
			if (y2 + viewRect.height() < h) {
				return new Point(board.getLeft(), y2);
			} else {
				return new Point(board.getLeft(), board.getTop());
			}
		}
	}
}

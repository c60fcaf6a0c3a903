/*
 * Holds the pixel geometry for one tutorial hint: a text resource, a text box, and an optional
 * pointer image with a start point and, for moving hints, an end point. The static create
 * overloads either convert fractional screen coordinates to pixels against the window's decor view
 * or look up positions of game views. Each returns a filled step that TutorialView lays out.
 */
package noon.game.inceptio.view.tutorial;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import noon.game.inceptio.model.Element;
import noon.game.inceptio.view.ElementView;
import noon.game.inceptio.view.activity.GameActivity;

public class TutorialStep {
    public int textRes;
    /**
     * Stays 0 for text-only steps, and TutorialView draws a pointer only when this is above 0.
     */
    public int imageRes;
    public Point startPoint;
    /**
     * Null unless the step moves its pointer; when it is null, the pointer stays at startPoint.
     */
    public Point endPoint;
    public Rect bounds;

    private static Point toScreenPoint(Activity activity, PointF pct) {
        // scale relative coordinates to the window's decor view
        ViewGroup appView = (ViewGroup) activity.getWindow().getDecorView();

        Point point = new Point();
        // With a 1080-pixel-wide decor view at left 0 and pct.x of .5, x becomes 540. The int cast
        // drops any fraction.
        point.x = (int) (appView.getLeft() + appView.getWidth() * pct.x);
        point.y = (int) (appView.getTop() + appView.getHeight() * pct.y);

        return point;
    }

    private static Rect toScreenRect(Activity activity, RectF pct) {
        // scale relative coordinates to the window's decor view
        ViewGroup appView = (ViewGroup) activity.getWindow().getDecorView();

        Rect area = new Rect();
        area.left = (int) (appView.getLeft() + appView.getWidth() * pct.left);
        area.top = (int) (appView.getTop() + appView.getHeight() * pct.top);
        area.right = (int) (appView.getLeft() + appView.getWidth() * pct.right);
        area.bottom = (int) (appView.getTop() + appView.getHeight() * pct.bottom);

        return area;
    }

    public static TutorialStep create(Activity activity,
                                      int textRes,
                                      RectF bounds) {
        // Text-only step: imageRes stays 0 and both points stay null.
        TutorialStep step = new TutorialStep();

        step.textRes = textRes;
        step.bounds = toScreenRect(activity, bounds);

        return step;
    }

    public static TutorialStep create(Activity activity,
                                      int textRes,
                                      RectF bounds,
                                      int imageRes,
                                      int startViewId,
                                      int endViewId) {
        TutorialStep step = new TutorialStep();

        step.textRes = textRes;
        step.bounds = toScreenRect(activity, bounds);

        step.imageRes = imageRes;

        // This overload and the Element one need the activity to be a GameActivity, or the cast
        // throws ClassCastException.
        GameActivity gameActivity = (GameActivity) activity;

        step.startPoint = gameActivity.getViewPosition(startViewId);
        // The returned Point is changed in place. The start moves a quarter icon right and half an
        // icon down, while the end below moves half an icon right, so with a 100-pixel-wide icon
        // the x offsets are 25 and 50.
        step.startPoint.y += ElementView.iconHeight / 2;
        step.startPoint.x += ElementView.iconWidth / 4;

        step.endPoint = gameActivity.getViewPosition(endViewId);
        step.endPoint.y += ElementView.iconHeight / 2;
        step.endPoint.x += ElementView.iconWidth / 2;

        return step;
    }

    public static TutorialStep create(Activity activity,
                                      int textRes,
                                      RectF bounds,
                                      int imageRes,
                                      PointF startCoordinatesPct) {
        TutorialStep step = new TutorialStep();

        step.textRes = textRes;
        step.bounds = toScreenRect(activity, bounds);

        step.imageRes = imageRes;

        step.startPoint = toScreenPoint(activity, startCoordinatesPct);

        // The drawable must be a BitmapDrawable. Subtracting half its bitmap size centres the
        // image on the given point, so a 100x80 bitmap aimed at (540, 1500) starts at (490, 1460).
        BitmapDrawable image = (BitmapDrawable) activity.getResources().getDrawable(imageRes);
        step.startPoint.y -= image.getBitmap().getHeight() / 2;
        step.startPoint.x -= image.getBitmap().getWidth() / 2;

        return step;
    }

    public static TutorialStep create(Activity activity,
                                      int textRes,
                                      RectF bounds,
                                      int imageRes,
                                      Element startElement,
                                      Element endElement) {
        TutorialStep step = new TutorialStep();

        step.textRes = textRes;
        step.bounds = toScreenRect(activity, bounds);

        step.imageRes = imageRes;

        GameActivity gameActivity = (GameActivity) activity;

        // Both points take the same quarter-width, half-height offset, unlike the view-id
        // overload.
        step.startPoint = gameActivity.findElementPoint(startElement);
        step.startPoint.y += ElementView.iconHeight / 2;
        step.startPoint.x += ElementView.iconWidth / 4;

        step.endPoint = gameActivity.findElementPoint(endElement);
        step.endPoint.y += ElementView.iconHeight / 2;
        step.endPoint.x += ElementView.iconWidth / 4;

        return step;
    }
}

/*
 * Full-screen layout for one tutorial hint. It places a centred text view in the step's text box
 * and, when the step has an image, a pointer image at the start point. If the step also has an end
 * point, the pointer slides from start to end in an endless loop.
 */
package noon.game.inceptio.view.tutorial;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import noon.game.inceptio.Colors;
import noon.game.inceptio.view.FontHelper;

public class TutorialView extends FrameLayout {
    public TutorialView(Context context, TutorialStep step) {
        super(context);
        buildContent(step);
    }

    /**
     * Positions the view by margins from the top-left corner, and NO_GRAVITY keeps the margins as
     * offsets from that corner.
     */
    private void setPosition(View view, Point point){
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) view.getLayoutParams();
        flp.leftMargin = point.x;
        flp.topMargin = point.y;
        flp.gravity = Gravity.NO_GRAVITY;
        view.setLayoutParams(flp);
    }

    private void setBounds(View view, Rect bounds){
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) view.getLayoutParams();
        flp.leftMargin = bounds.left;
        flp.topMargin = bounds.top;
        flp.width = bounds.width();
        flp.height = bounds.height();
        flp.gravity = Gravity.NO_GRAVITY;
        view.setLayoutParams(flp);
    }

    private void buildContent(TutorialStep step){
        TextView textView = new TextView(getContext());
        textView.setText(step.textRes);
        textView.setTextColor(getContext().getResources().getColor(
                Colors.dark_orange));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSize());
        textView.setGravity(Gravity.CENTER);
        FontHelper.applyFont(getContext(), textView);
        // addView must come first. It gives the child FrameLayout layout params, which setBounds
        // then casts and edits, and before that getLayoutParams returns null.
        this.addView(textView);
        setBounds(textView, step.bounds);

        if(step.imageRes > 0) {
            ImageView handImageView = new ImageView(getContext());
            Drawable image = getResources().getDrawable(step.imageRes);
            handImageView.setImageDrawable(image);
            this.addView(handImageView);

             FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) handImageView.getLayoutParams();
            // Sizes the pointer to the drawable's intrinsic size so it is not stretched to fill
            // the frame.
            flp.height = image.getIntrinsicHeight();
            flp.width = image.getIntrinsicWidth();
            flp.gravity = Gravity.NO_GRAVITY;
            handImageView.setLayoutParams(flp);

            setPosition(handImageView, step.startPoint);

            if(step.endPoint != null) {
                // The deltas are relative to the view's laid-out position, so a start of (490,
                // 1460) and an end of (790, 1460) move the pointer 300 pixels right. With
                // fill-after and RESTART, the 1.5-second move replays from the start each time.
                TranslateAnimation trans = new TranslateAnimation(0, step.endPoint.x - step.startPoint.x, 0, step.endPoint.y - step.startPoint.y);
                trans.setDuration(1500);  // animation duration
                trans.setFillAfter(true);
                trans.setRepeatCount(TranslateAnimation.INFINITE);
                trans.setRepeatMode(TranslateAnimation.RESTART);

                handImageView.startAnimation(trans);
            }
        }
    }

    private int getTextSize() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Compares the display width in pixels against 600: widths of 600 and up get 15sp text,
        // and narrower displays get 13sp.
        return (windowManager.getDefaultDisplay().getWidth() >= 600 ? 15 : 13);
    }
}

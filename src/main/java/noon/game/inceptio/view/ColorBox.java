/*
 * Draws a clickable color swatch: a black rounded rectangle with the public color filled one pixel
 * inside it, which leaves a one-pixel black edge. Its size comes from ElementView's shared icon
 * dimensions, not from layout constraints.
 */
package noon.game.inceptio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ColorBox extends View {

	/**
	 * Public so that ColorBoxDialog can set it directly and read it back in its click handler.
	 */
	public int color = Color.BLUE;
	
	public ColorBox(Context context) {
		super(context);
		init();
	}
	
	public ColorBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public ColorBox(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs, defStyle);
		init();
	}
	
	protected void init() {
		this.setClickable(true);
	}

	public String getColorString() {
		// Works on the ARGB int: opaque blue 0xFF0000FF gives "ff0000ff", and its last six digits
		// give "#0000ff", which drops the alpha.
		String str = Integer.toHexString(color);
		if (str.length()>6)
			str = str.substring(str.length()-6);
		return "#" + str;
	}
	
    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint borderP = new Paint();
        borderP.setColor(Color.BLACK);
        int width = getWidth()-getPaddingLeft()-getPaddingRight();
        int height = getHeight()-getPaddingTop()-getPaddingBottom();
        // The drawn area leaves out the padding on every side.
        RectF borderRect = new RectF(getPaddingLeft(),getPaddingTop(),getPaddingLeft()+width,getPaddingTop()+height);
        canvas.drawRoundRect(borderRect,4,4,borderP);
        
        borderP.setColor(color);
        borderRect.left += 1; borderRect.right -= 1; borderRect.top += 1; borderRect.bottom -= 1;
        canvas.drawRoundRect(borderRect,4,4, borderP);
    }
    
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	// Ignores the measure specs. A zero height means the icon size is not loaded yet, and it
    	// stays zero if loading cannot run.
    	if (ElementView.iconHeight ==0)
    		ElementView.loadIconSize();
    	
    	setMeasuredDimension(ElementView.iconWidth, ElementView.iconHeight);
    
    }
	
}

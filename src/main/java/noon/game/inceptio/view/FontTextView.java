/*
 * A TextView that sets a bundled font from assets when it is constructed. It uses the bold file
 * when the inherited typeface is bold, and the regular one otherwise. Loaded typefaces are cached
 * statically by asset path and shared by all instances.
 */
package noon.game.inceptio.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class FontTextView extends TextView {

	private static Map<String,Typeface> fontCache = new HashMap<String, Typeface>();

	public FontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFont(attrs);
	}

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont(attrs);
	}

	public FontTextView(Context context) {
		super(context);
		applyFont(null);
	}

	/**
	 * Creates the Typeface only once for each asset path.
	 */
	private Typeface loadTypeface(String asset) {
		if (!fontCache.containsKey(asset))
			fontCache.put(asset,Typeface.createFromAsset(getContext().getAssets(), asset));
		return fontCache.get(asset);
	}
	
	private final void applyFont(final AttributeSet attrs) {

		// Don't try to load fonts within the layout editor
		if (isInEditMode()) {
			return;
		}


		final Typeface tf = getTypeface();

		// A null typeface counts as not bold.
		if (tf != null && tf.isBold()) {
			setTypeface(loadTypeface("fonts/melbourne-bold.otf"));
		} else
			setTypeface(loadTypeface("fonts/melbourne.otf"));
	}
}

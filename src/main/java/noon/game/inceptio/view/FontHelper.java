/*
 * Replaces the typeface of every TextView under a view with a bundled Roboto asset font that
 * matches its current style. typefaceForStyle maps the style to a key, and loadTypeface turns the
 * key into a font file. Each Typeface is created once and kept in a static cache shared by all
 * callers.
 */
package noon.game.inceptio.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class FontHelper {

	/**
	 * The keys must match the strings that typefaceForStyle produces.
	 */
	private static Map<String,String> FONT_FILES = new HashMap<String, String>();
	static {
		FONT_FILES.put("Italic", "fonts/Roboto-Italic.ttf");
		FONT_FILES.put("Bold","fonts/Roboto-Bold.ttf");
		FONT_FILES.put("BoldItalic", "fonts/Roboto-BoldItalic.ttf");
		FONT_FILES.put("Regular", "fonts/Roboto-Regular.ttf");
	}
	
	private static Map<String,Typeface> typefaceCache = new HashMap<String, Typeface>(); 

	private static Typeface typefaceForStyle(Context context, Typeface originalTypeface) {
		// Generate key based on style
		String type;
		if (originalTypeface!=null) {
			// A null typeface, or any other style such as NORMAL, maps to Regular.
			switch (originalTypeface.getStyle()) {
			case Typeface.BOLD:
				type = "Bold";
				break;
			case Typeface.ITALIC:
				type = "Italic";
				break;
			case Typeface.BOLD_ITALIC:
				type = "BoldItalic";
				break;
			default:
				type = "Regular";
				break;
			}
		}
		else
			type = "Regular";
		
		return loadTypeface(context, type);
	}

	private static Typeface loadTypeface(Context context, String type) {
		String fontFile = FONT_FILES.get(type);
		// Cached by style key, so each asset is read at most once for the life of the class.
		if (!typefaceCache.containsKey(type))
			typefaceCache.put(type,Typeface.createFromAsset(context.getAssets(), fontFile));
		return typefaceCache.get(type);
	}

	public static void applyFont(Context context, View view) {
		// Recurses through ViewGroups and skips FontTextView instances, because those set their
		// own font.
		if (view instanceof ViewGroup) {
			for (int i = 0 ; i< ((ViewGroup)view).getChildCount() ; i++) {
				applyFont(context, ((ViewGroup)view).getChildAt(i));
			}
		}
		else if (view instanceof TextView) {
			if (!(view instanceof FontTextView)) {
				Typeface tf = ((TextView)view).getTypeface();
				((TextView)view).setTypeface(typefaceForStyle(context, tf));
			}
		}
	}

}

/*
 * Shows one game element as a tile: an image at a shared icon size above a wrapped, colored label.
 * The static iconWidth and iconHeight come from the generic drawable's intrinsic size, and
 * ColorBox uses them too. updateDisplay rebuilds the tile and loads the image either at once from
 * ImageCache or asynchronously behind a loading placeholder. setElement uses the asynchronous path
 * and cancels the previous load first. Preferred width and height are worked out from the icon and
 * the label on first request and then kept.
 */
package noon.game.inceptio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import noon.game.inceptio.Drawables;
import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;
import noon.game.inceptio.manager.AppPreferences;
import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.model.Element;
import noon.game.inceptio.util.GameApp;
import noon.game.inceptio.view.image.ImageCache;
import noon.game.inceptio.view.image.ImageLoadTask;

public class ElementView extends LinearLayout {

	private Element element;
	
	/**
	 * Zero means not loaded yet; loadIconSize fills both, and callers check iconHeight before
	 * using them.
	 */
	public static int iconWidth = 0,iconHeight = 0;
	
	private ImageLoadTask imageTask;
	
	/**
	 * Zero means not computed yet; the getters fill these once and never recompute them.
	 */
	private int cachedWidth, cachedHeight;
	
	public ElementView(Context context) {
		super(context);
		this.setOrientation(VERTICAL);
		this.setGravity(Gravity.CENTER);
		
		this.setPadding(5, 5, 5, 5);
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(Layouts.element_view, this,true);
		ImageView image = (ImageView)findViewById(Ids.ElementImage);
		// Loads the shared icon size on first use, so that the image view below gets fixed
		// dimensions.
		if (iconHeight == 0)
			loadIconSize();
		image.setMaxHeight(iconHeight);
		image.setMaxWidth(iconWidth);
		image.setMinimumWidth(iconWidth);
		image.setMinimumHeight(iconHeight);
		image.setLayoutParams(new LinearLayout.LayoutParams(iconWidth,iconHeight));
		
		TextView label = (TextView)findViewById(Ids.ElementName);
		// Gives the label the bundled Roboto font that matches its current style.
		FontHelper.applyFont(getContext(), label);
	}
	
	public ElementView(Context context, Element element) {
		this(context);
		this.element = element;
		// This constructor loads the image synchronously.
		updateDisplay(true);
		
	}
	
	/**
	 * Measures the pixel width of the line with the most characters, which is not always the
	 * widest line in pixels.
	 */
	private float measureTextWidth(TextView textview) {
		String value = textview.getText().toString();
		return textview.getPaint().measureText(longestLine(value));
	}
	
	/**
	 * Picks by character count and keeps the earlier line on ties; for example, "Big\nElephant"
	 * gives "Elephant".
	 */
	private static String longestLine(String str) {
		if (str.contains("\n")) {
			String[] lines = str.split("\n");
			String longest = lines[0];
			for (int i = 1 ; i < lines.length ; i++) {
				if (lines[i].length() > longest.length())
					longest = lines[i];
			}
			return longest;
		}
		else
			return str;
	}
	
	public static void loadIconSize() {
		// Without an application context nothing is loaded, the sizes stay zero, and later callers
		// try again.
		if (GameApp.context!=null) {
			Drawable d = GameApp.context.getResources().getDrawable(Drawables.generic);
			iconWidth = d.getIntrinsicWidth();
			iconHeight = d.getIntrinsicHeight();
			Log.i("inceptio","Icon size is "+iconWidth + " x "+iconHeight);
		}
	}
	
	private float measureTextHeight(TextView textview) {
		String value = textview.getText().toString();
		// Each line takes descent minus ascent, where ascent is negative. Two lines with ascent
		// -20 and descent 5 give 2*20 + 2*5 = 50.
		int lines = value.split("\n").length;
		return lines*(-1)*textview.getPaint().ascent() + lines*textview.getPaint().descent();
	}
	
	
	/**
	 * Splits a long label across two lines. Labels under seven characters, or without a space, are
	 * kept as they are, and two words become word, newline, word. With more words, the break goes
	 * before the first middle word reached once the text built so far is at least half the label's
	 * length; if no middle word qualifies, it goes before the last word. Example: "Sun Moon Star
	 * Sky Sea" has 21 characters, so half is 10. "Sun Moon Star" already has 13, so the break
	 * comes before "Sky", giving "Sun Moon Star" and then "Sky Sea".
	 */
	private final static String wrapLabel(String label) {
		
		if (label.length()<7 || !label.contains(" "))
			return label;
		
		String[] words = label.split(" ");
		
		if (words.length == 2)
			return label.replace(" ", "\n");
		
		
		int maxLength = label.length() / 2;
		
		StringBuilder result = new StringBuilder(label.length());
		
		result.append(words[0]);
		
		boolean breakAdded = false;
		
		for (int i = 1 ; i < words.length-1 ; i++) {
			
			if (result.length() >= maxLength && !breakAdded) {
				result.append("\n");						
				result.append(words[i]);
				breakAdded = true;
				
			}
			else 
				result.append(" ").append(words[i]);
		}
		
		if (breakAdded) result.append(" ");
		else result.append("\n");
		
		result.append(words[words.length-1]);
		
		return result.toString();
	}
	
	/**
	 * Needs a non-null element. With loadImmediately true, it reads the bitmap synchronously and
	 * falls back to the generic icon. With false, it shows the loading drawable and stores the
	 * async task so that setElement can cancel it.
	 */
	protected void updateDisplay(boolean loadImmediately) {
		Element element = this.element;
		Log.v("inceptio","Updating display for view " + element.name);
		TextView labelView = (TextView) findViewById(Ids.ElementName);
		String displayLabel = wrapLabel(element.label);
		// Strike-through applies only outside edit mode: at level 2 or lower for terminal
		// elements, and at level 1 also for terminated elements.
		boolean isDisabled = !GameSession.instance.editMode && ((AppPreferences.getGameLevel()<=2 && element.terminal != null && element.terminal) || (AppPreferences.getGameLevel()==1 && element.terminated)); 
		if (isDisabled)
			labelView.setPaintFlags(labelView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		else
			labelView.setPaintFlags(labelView.getPaintFlags() & ~(Paint.STRIKE_THRU_TEXT_FLAG));
		labelView.setText(displayLabel);
		// A null or unparseable color falls back to white, and parse failures are logged with the
		// element name.
		if (element.color != null) {
			try {
				labelView.setTextColor(Color.parseColor(element.color));
			}
			catch (IllegalArgumentException ex) {
				Log.w("inceptio","Unknown color " + element.color + " for element " + element.name);
				labelView.setTextColor(Color.WHITE);
			}
		}
		else
			labelView.setTextColor(Color.WHITE);
		
		// Refresh image
		ImageView image = (ImageView)findViewById(Ids.ElementImage);
		if (loadImmediately) {
			Bitmap bitmap = ImageCache.instance.loadBitmap(element.imageUrl, element.getImageName());
			if (bitmap!=null)
				image.setImageBitmap(bitmap);
			else
				image.setImageResource(Drawables.generic);
		}
		else {
			image.setImageResource(Drawables.loading);
			imageTask = ImageCache.instance.loadAsync(element.imageUrl, element.getImageName(),image);
		}
	}

	
	/**
	 * Padding plus the larger of icon width and label width. The compound assignment truncates the
	 * float sum: 5 + 60.7 gives 65, then 70 after right padding 5.
	 */
	public int getPreferredWidth() {
		if (cachedWidth==0) {
			TextView label = (TextView)findViewById(Ids.ElementName);
			cachedWidth = this.getPaddingLeft();
			cachedWidth += Math.max(iconWidth, measureTextWidth(label));
			cachedWidth += getPaddingRight();
		}
		return cachedWidth;
		
	}
	
	/**
	 * Adds padding, icon height and the label height from measureTextHeight, truncated to int the
	 * same way as the width.
	 */
	public int getPreferredHeight() {
		if (cachedHeight==0) {
			TextView label = (TextView)findViewById(Ids.ElementName);
			cachedHeight = this.getPaddingTop();
			cachedHeight += iconHeight;
			cachedHeight += getPaddingTop();
			cachedHeight += measureTextHeight(label);
			cachedHeight += getPaddingBottom();
		}
		return cachedHeight;
	}
	
	/**
	 * Reloads the current element's image synchronously and applies the label styling again.
	 */
	public void refresh() {
		updateDisplay(true);
	}
	
	public final Element getElement() {
		return element;
	}
	
	/**
	 * Compares by reference. A pending load for the old element is cancelled before the new one
	 * starts; passing null cancels it and leaves the current display as it is.
	 */
	public final void setElement(Element element) {
		if (this.element != element) {
			this.element = element;
			if (imageTask!=null) {
				imageTask.cancel(false);
				imageTask = null;
			}
			if (element!=null)
				updateDisplay(false);
		}
	}
	
	@Override
	public void setSelected(boolean selected) {
		// Shows selection by swapping the background; resource 0 removes it.
		if (selected)
			this.setBackgroundResource(Drawables.mosaic_border_selected);
		else
			this.setBackgroundResource(0);
	}
	
	@Override
	public String toString() {
		// Requires an element to be set.
		return element.name;
	}
	
	
}

/*
 * Collects a message or a custom view, plus up to two button labels with listeners, through
 * chained setters. create then builds a ThemedDialog with the Dialog style from the popup layout.
 * A button without text is hidden, and a button with text gets a click adapter only when it also
 * has a listener. The adapters keep this builder and read its package-visible listener fields when
 * clicked.
 */
package noon.game.inceptio.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;
import noon.game.inceptio.StyleResources;

public class PopupDialogBuilder {

	private Context context;
	private String message;
	private String positiveText;
	private String negativeText;
	
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	
	private View customView;
	
	public PopupDialogBuilder(Context context) {
		this.context = context;
	}

	/**
	 * Each call inflates a new layout and a new dialog from the current settings. A message takes
	 * precedence; the custom view is used only when no message is set, and it then replaces
	 * everything in the content container. Later text changes do not reach a dialog already
	 * created, but listener changes do, because the adapters read them at click time.
	 */
	public ThemedDialog create() {
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		ThemedDialog dialog = new ThemedDialog(context,StyleResources.Dialog);
		
		View view = inflater.inflate(Layouts.popup_dialog,null);
		
		dialog.addContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		// Add Positive button
		if (positiveText!=null) {
			((Button)view.findViewById(Ids.positiveButton)).setText(positiveText);
			// The adapter is attached only with a listener, so a click never reaches a listener
			// that was null at creation.
			if (positiveListener!=null) {
				((Button)view.findViewById(Ids.positiveButton)).setOnClickListener(new PositiveClickListener(this,dialog));
			}
				
		}
		else {
			// GONE also removes the hidden button's space from the layout.
			view.findViewById(Ids.positiveButton).setVisibility(View.GONE);
		}
		
		// Add Negative button
		if (negativeText!=null) {
			((Button)view.findViewById(Ids.negativeButton)).setText(negativeText);
			if (negativeListener!=null) {
				((Button)view.findViewById(Ids.negativeButton)).setOnClickListener(new NegativeClickListener(this,dialog));
			}
		}
		else {
			view.findViewById(Ids.negativeButton).setVisibility(View.GONE);
		}
		
		
		// Add Message / Custom View
		if (message!=null) {
			((TextView)view.findViewById(Ids.message)).setText(message);
		}
		else if (customView!=null) {
			((LinearLayout)view.findViewById(Ids.content)).removeAllViews();
			((LinearLayout)view.findViewById(Ids.content)).addView(customView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		
		dialog.setContentView(view);
		
		return dialog;
	}
	

	
	
	public PopupDialogBuilder setMessage(int resId) {
		// The string resource is resolved here, through the builder's context.
		message = (String) context.getText(resId);
		return this;	
	}
	
	public PopupDialogBuilder setPositiveButton(int positiveText, DialogInterface.OnClickListener listener) {
		this.positiveText = (String) context.getText(positiveText);
		this.positiveListener = listener;
		return this;
	}

	/**
	 * Used only when no message is set.
	 */
	public PopupDialogBuilder setView(View view) {
		customView = view;
		return this;
	}

	public PopupDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public PopupDialogBuilder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
		this.positiveText = positiveText;
		this.positiveListener = listener;
		return this;
	}

	public PopupDialogBuilder setNegativeButton(int negativeText, DialogInterface.OnClickListener listener) {
		this.negativeText = (String) context.getText(negativeText);
		this.negativeListener = listener;
		return this;
	}

	
	
}

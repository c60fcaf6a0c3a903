/*
 * Lets the user pick a color from a grid of preset swatches or by typing a hex value. The chosen
 * color goes as arg1 of a Message to the Handler given at construction, and then the dialog
 * closes. Swatch clicks reach this dialog's onClick. The OK button goes through ColorBoxOkListener
 * to submitHexColor, which keeps the dialog open when the input cannot be parsed.
 */
package noon.game.inceptio.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;
import noon.game.inceptio.StringResources;
import noon.game.inceptio.util.Messages;

public class ColorBoxDialog extends Dialog implements View.OnClickListener {

	/**
	 * Sixteen presets, laid out four per row in setupViews.
	 */
	private static final int[] COLORS =	
	{ 
		Color.WHITE, Color.LTGRAY, Color.DKGRAY, Color.BLACK, 
		Color.YELLOW, Color.parseColor("#FF8C00"), Color.RED, Color.parseColor("#8B4513"),
		Color.MAGENTA, Color.parseColor("#FF1493"), Color.parseColor("#A020F0"), Color.parseColor("#228B22"), 
		Color.CYAN, Color.parseColor("#00BFFF"), Color.BLUE, Color.GREEN
	};
		
	protected Handler handler; 

	public ColorBoxDialog(Context context,Handler handler) {
		super(context);
		this.handler = handler;
		setupViews();
	}
	
	protected void setupViews() {
		
		setTitle(StringResources.color_box_title);
		setContentView(Layouts.color_box);
		TableLayout table = (TableLayout)findViewById(Ids.ColorBoxTable);
		
		int colsPerRow = 4;
		
		// 16 / 4 gives 4 full rows; the cInd check keeps the inner loop inside the array.
		int rows = COLORS.length / colsPerRow;
		
		int cInd=0;
		
		for (int i = 0 ; i < rows ; i++) {
			TableRow row = new TableRow(this.getContext());
			for (int j = 0 ; j < colsPerRow ; j++) {
				if (cInd<COLORS.length) {
					ColorBox box = new ColorBox(this.getContext());
					box.color = COLORS[cInd++];
					box.setOnClickListener(this);
					// One pixel of padding leaves a gap between swatches, because ColorBox draws
					// inside its padding.
					box.setPadding(1, 1, 1, 1);
					row.addView(box);
				}
			}
			table.addView(row);
		}
		
		Button okButton = (Button)findViewById(Ids.ColorBoxOkButton);
		okButton.setOnClickListener(new ColorBoxOkListener(this));
	}
	
	protected void dismissWithColor(int color) {
		// The color is sent before the dialog closes; the receiver reads it from arg1 as an ARGB
		// int.
		Message msg = new Message();
		msg.arg1 = color;
		handler.sendMessage(msg);
		this.dismiss();
	}
	
	protected void submitHexColor() {
		EditText editText = (EditText)findViewById(Ids.ColorBoxEditText);
		try {
			// The typed text is expected without the leading #, for example "FF0000".
			// Color.parseColor throws on malformed text, and the catch turns that into a message
			// and moves focus back to the field.
			dismissWithColor(Color.parseColor("#"+editText.getText().toString()));
		}
		catch (Exception ex) {	
			Messages.showMessage(StringResources.color_box_invalid);
			editText.requestFocus();
		}
	}

	@Override
	public void onClick(View view) {
		// Only ColorBox swatches are registered with this listener, so the cast holds.
		int color = ((ColorBox)view).color;
		dismissWithColor(color);
	}
	
	
}

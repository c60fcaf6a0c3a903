/*
 * Handler that receives a color in a message and applies it to the ColorBox of the element-editing
 * activity.
 */
package noon.game.inceptio.view.activity;

import android.os.Handler;
import android.os.Message;

import noon.game.inceptio.Ids;
import noon.game.inceptio.view.ColorBox;

// handler to update color
class ElementColorHandler extends Handler {
	final EditElementActivity activity;
	ElementColorHandler(EditElementActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		ColorBox colorBox = (ColorBox) activity.findViewById(Ids.ElementColor);
		// arg1 carries the color value, and invalidate makes the box redraw in the new color.
		colorBox.color = msg.arg1;
		colorBox.invalidate();
	}
}

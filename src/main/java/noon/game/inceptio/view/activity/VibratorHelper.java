package noon.game.inceptio.view.activity;

import android.content.Context;
import android.os.Vibrator;

import noon.game.inceptio.util.GameApp;

public class VibratorHelper {	

	/**
	 * Single short buzz of 100 ms.
	 */
	public static final void vibrate() {
		Vibrator v = (Vibrator) GameApp.context.getSystemService(Context.VIBRATOR_SERVICE);		
		// vibrate
		v.vibrate(100);
	}
	
	public static final void vibratePattern() {
		Vibrator v = (Vibrator) GameApp.context.getSystemService(Context.VIBRATOR_SERVICE);		
		// Start immediately
		// Sec vibrate for 100 milliseconds
		// Sec pause for 100 milliseconds
		// Sec vibrate for 100 milliseconds
		// Stop (do not repeat)
		v.vibrate(new long[] { 0, 100, 100, 100 }, -1);
	}
}

/*
 * Opens EditElementActivity with the startElement flag set, so the result comes back to the
 * step-three activity.
 */
package noon.game.inceptio.view.activity;

import android.content.Intent;
import android.view.View;

class EditGameStep3NewElementListener implements View.OnClickListener {
	final EditGameStep3Activity activity;
	EditGameStep3NewElementListener(EditGameStep3Activity act) {
		super();
		this.activity = act;
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, EditElementActivity.class);
		intent.putExtra("startElement", true);
		// The step-three activity's result handling must check for this same request code, 54.
		activity.startActivityForResult(intent, 54);
	}
}

/*
 * Click handler that opens EditElementActivity for a result with request code 13, which then comes
 * back to EditCombinationActivity's onActivityResult.
 */
package noon.game.inceptio.view.activity;

import android.content.Intent;
import android.view.View;

class AddElementListener implements View.OnClickListener {
	
	final EditCombinationActivity activity;

	AddElementListener(EditCombinationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, EditElementActivity.class), 13);
	}
}

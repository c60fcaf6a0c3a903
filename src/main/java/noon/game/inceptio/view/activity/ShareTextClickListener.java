package noon.game.inceptio.view.activity;

import android.view.View;
import android.widget.EditText;

import noon.game.inceptio.social.facebook.FacebookPoster;

/**
 * Click handler that shares the current contents of the given text field through FacebookPoster,
 * with the activity as context.
 */
class ShareTextClickListener implements View.OnClickListener {

	final GameActivity activity;

	private final EditText textField;

	ShareTextClickListener(GameActivity activity, EditText textField) {
		this.activity = activity;
		this.textField = textField;
	}

	@Override
	public void onClick(View v) {
		FacebookPoster.INSTANCE.share(activity, textField.getText().toString());
	}

}

package noon.game.inceptio.view.activity;

import android.view.View;
import android.widget.EditText;

import noon.game.inceptio.StringResources;
import noon.game.inceptio.social.twitter.TwitterPoster;
import noon.game.inceptio.util.Messages;

/**
 * Click handler that posts the text field's contents through TwitterPoster, or shows a too-long
 * message instead.
 */
class TweetClickListener implements View.OnClickListener {

	final GameActivity activity;

	private final EditText textField;

	TweetClickListener(GameActivity activity, EditText textField) {
		this.activity = activity;
		this.textField = textField;
	}

	@Override
	public void onClick(View v) {
		// The replacement runs before the length check, so it counts: 136 characters containing
		// "Inceptio" become 141 and are rejected.
		String message = textField.getText().toString().replace("Inceptio", "@InceptioGame");

		if (message.length() > 140) {
			Messages.showMessage(StringResources.message_too_long);
		}

		else {
			TwitterPoster.INSTANCE.post(message);
		}
	}

}

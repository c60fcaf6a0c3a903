package noon.game.inceptio.manager;

import android.util.Log;

import java.util.StringTokenizer;

import noon.game.inceptio.util.GameApp;
import noon.game.inceptio.util.Messages;
import noon.game.inceptio.model.Combination;
import noon.game.inceptio.view.activity.GameActivity;

public class MessageProcessor {

	// displays the message (with more time than default)
	private static void displayMessage(String message) {
		Messages.showLongMessage(message);
	}

	public static void processMessage(Combination combination) {
		// no message ?
		if (combination.message == null || combination.message.length() == 0) {
			return;
		}
		Log.v("inceptio", "Process message " + combination.message);
		// splits and processes
		StringTokenizer st = new StringTokenizer(combination.message, "|");
		while (st.hasMoreTokens()) {
			processToken(combination, st.nextToken());
		}
	}

	// process a simple text token
	private static void processToken(Combination combination, String token) {
		Log.v("inceptio", "Process token " + token);
		// extended description
		if (token.startsWith("desc:")) {
			appendOutput(combination, token.substring("desc:".length()));
		}
		// action
		else if (token.startsWith("action:")) {
			executeAction(combination, token.substring("action:".length()));
		}
		// simple message to show
		else {
			displayMessage(token);
		}
	}

	// append string to output
	private static void appendOutput(Combination combination, String output) {
		Messages.showAlert(combination.getOutputString() + '\n' + output);
	}

	// execute an action given by the message
	private static void executeAction(Combination combination, String action) {
		Log.v("inceptio", "Execute action " + action);
		// reset the current game
		if ("reset".equalsIgnoreCase(action)) {
			((GameActivity) GameApp.context).resetGame();
		} else {
			Messages.showMessage("Unknown action "+action);
		}

	}
}

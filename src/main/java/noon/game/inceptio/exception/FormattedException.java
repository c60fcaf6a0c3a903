/*
 * Builds an unchecked exception whose message is an app string resource, optionally formatted with
 * the given parameters through the application context.
 */
package noon.game.inceptio.exception;

import noon.game.inceptio.util.GameApp;

/**
 * Exception class with a formatted message
 */
public class FormattedException extends RuntimeException {

	public FormattedException(int messageResId) {
		super(GameApp.context.getString(messageResId));
	}

	public FormattedException(int messageResId, Object... parameters) {
		super(GameApp.context.getString(messageResId, parameters));
	}
}

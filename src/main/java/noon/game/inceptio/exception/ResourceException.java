package noon.game.inceptio.exception;

import noon.game.inceptio.util.GameApp;

/**
 * Exception whose message is read from a string resource
 */
public class ResourceException extends RuntimeException {

	/**
	 * Needs the application context to be set before it is thrown.
	 */
	public ResourceException(int messageResId) {
		super(GameApp.context.getString(messageResId));
	}
}

package noon.game.inceptio.registry;

import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.model.Element;
import noon.game.inceptio.model.Game;

/**
 * Readies a game for play without loading it again, as GameSession.startGame does for a loaded one.
 */
public class GameStateStore
{
	/**
	 * Makes the given (just saved, new) game the current one, with fresh user data holding its
	 * start elements, and its elements' terminal and terminated flags computed.
	 */
	public static void prepare(Game game)
	{
		GameSession session = GameSession.instance;
		session.game = game;
		Repositories.userData.resetUserData(game);
		for (Element element : game.allElements) {
			if (element != null) {
				element.terminal = session.isTerminal(element);
				element.terminated = session.isTerminated(element);
			}
		}
	}
}

/*
 * Holds one shared instance of each repository in static final fields, created when the class is
 * first initialized; the category instance caches what it loads, so every caller reading
 * categories through it shares that cache.
 */
package noon.game.inceptio.registry;

import noon.game.inceptio.data.CategoryRepository;
import noon.game.inceptio.data.ElementRepository;
import noon.game.inceptio.data.LocalGameRepository;
import noon.game.inceptio.data.RemoteGameRepository;
import noon.game.inceptio.data.UserDataRepository;

public class Repositories
{
	public  static final RemoteGameRepository remoteGames = new RemoteGameRepository();
	public  static final LocalGameRepository localGames = new LocalGameRepository();
	public  static final ElementRepository elements = new ElementRepository();
	public  static final UserDataRepository userData = new UserDataRepository();
	public  static final CategoryRepository categories = new CategoryRepository();
}

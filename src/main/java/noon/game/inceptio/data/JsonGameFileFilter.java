/*
 * Accepts JSON game files found while scanning the games directory, and skips the per-game user
 * data files ending in "_user.json".
 */
package noon.game.inceptio.data;

import java.io.File;
import java.io.FilenameFilter;

class JsonGameFileFilter implements FilenameFilter {
	final LocalGameRepository repository;

	JsonGameFileFilter(LocalGameRepository repository) {
		this.repository = repository;
	}

	@Override
	public boolean accept(File dir, String name) {
		return name.endsWith(".json") && !name.endsWith("_user.json");
	}
}

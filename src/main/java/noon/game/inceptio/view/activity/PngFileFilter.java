package noon.game.inceptio.view.activity;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts names ending in .png that do not start with "background_" and whose file is non-empty; a
 * missing file has length 0 and is rejected too.
 */
class PngFileFilter implements FilenameFilter {

	final ThumbnailAdapter adapter;

	PngFileFilter(ThumbnailAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean accept(File dir, String filename) {
		return filename.endsWith(".png") && !filename.startsWith("background_") && new File(dir, filename).length() > 0;
	}

}

/*
 * Listing filter for the file explorer that keeps directories and files ending in ".png" and drops
 * anything hidden.
 */
package noon.game.inceptio.view.activity;

import java.io.File;
import java.io.FilenameFilter;

class ImageFileFilter implements FilenameFilter {

	final FileExplorerActivity activity;

	ImageFileFilter(final FileExplorerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean accept(final File dir, final String filename) {
		final File file = new File(dir, filename);

		// The suffix test is case-sensitive, so "photo.PNG" is left out.
		return ((file.isFile() && file.getName().endsWith(".png")) || file
				.isDirectory())
				&& !file.isHidden();
	}

}

/*
 * Handles a tap in the file list dialog in one of three ways. It enters a directory, goes up one
 * level through the "up" entry, or returns the chosen file's path to the caller with RESULT_OK.
 */
package noon.game.inceptio.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import java.io.File;

class FileExplorerItemClickListener implements DialogInterface.OnClickListener {

	final FileExplorerActivity activity;

	FileExplorerItemClickListener(final FileExplorerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// which is the tapped row's index into activity.entries, so entries must match the list
		// the dialog shows.
		activity.currentPath = activity.entries[which].name;
		final File dirFile = new File(activity.currentDir + "/"
				+ activity.currentPath);
		if (dirFile.isDirectory()) {
			activity.atStartDir = false;
			// enteredDirs records each directory entered, so "up" can remove the last one.
			activity.enteredDirs.add(activity.currentPath);
			activity.entries = null;
			activity.currentDir = new File("" + dirFile);
			activity.loadEntries();
			// Removing dialog 1000 before showing it again makes the activity build it anew from
			// the freshly loaded entries instead of reusing the cached one.
			activity.removeDialog(1000);
			activity.showDialog(1000);
			Log.d("inceptio", activity.currentDir.getAbsolutePath());
		} else if (activity.currentPath.equalsIgnoreCase("up")
				&& !dirFile.exists()) {
			// This branch runs only when no real file named "up" exists in the current directory.
			// It pops the last entered name and cuts currentDir at that name's last occurrence, so
			// "/sdcard/pics/cats" with "cats" becomes "/sdcard/pics/".
			final String lastDir = activity.enteredDirs.remove(activity.enteredDirs
					.size() - 1);
			activity.currentDir = new File(activity.currentDir.toString().substring(
					0, activity.currentDir.toString().lastIndexOf(lastDir)));
			activity.entries = null;

			if (activity.enteredDirs.isEmpty()) {
				// Back at the starting directory the up entry is left out again.
				activity.atStartDir = true;
			}

			activity.loadEntries();
			activity.removeDialog(1000);
			activity.showDialog(1000);
			Log.d("inceptio", activity.currentDir.getAbsolutePath());
		} else {
			// Any other entry is a file, and its full path goes back in the selectedImage extra.
			final Intent intent = new Intent();
			intent.putExtra("selectedImage", activity.currentDir + "/"
					+ activity.currentPath);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

}

package noon.game.inceptio.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import java.io.File;

/**
 * Handles a tap in the file dialog: enter a directory, go up, or return the chosen file.
 */
class FileExplorerItemClickListener implements DialogInterface.OnClickListener {

	final FileExplorerActivity activity;

	FileExplorerItemClickListener(final FileExplorerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		activity.currentPath = activity.entries[which].name;
		final File dirFile = new File(activity.rootDir + "/"
				+ activity.currentPath);
		if (dirFile.isDirectory()) {
			activity.showUpEntry = false;
			// fileNames records each directory entered, so "up" can remove the last one.
			activity.fileNames.add(activity.currentPath);
			activity.entries = null;
			activity.rootDir = new File("" + dirFile);
			activity.loadEntries();
			// The dialog is removed before it is shown again so it is rebuilt from the new
			// entries.
			activity.removeDialog(1000);
			activity.showDialog(1000);
			Log.d("inceptio", activity.rootDir.getAbsolutePath());
		} else if (activity.currentPath.equalsIgnoreCase("up")
				&& !dirFile.exists()) {
			final String s = activity.fileNames.remove(activity.fileNames
					.size() - 1);
			// Cuts the path at the last occurrence of the left name, for example "/sd/a/b" minus
			// "b" gives "/sd/a/".
			activity.rootDir = new File(activity.rootDir.toString().substring(
					0, activity.rootDir.toString().lastIndexOf(s)));
			activity.entries = null;

			if (activity.fileNames.isEmpty()) {
				// Back at the starting directory the up entry is shown again.
				activity.showUpEntry = true;
			}

			activity.loadEntries();
			activity.removeDialog(1000);
			activity.showDialog(1000);
			Log.d("inceptio", activity.rootDir.getAbsolutePath());
		} else {
			final Intent intent = new Intent();
			// The result is the full path under the "selectedImage" key.
			intent.putExtra("selectedImage", activity.rootDir + "/"
					+ activity.currentPath);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

}

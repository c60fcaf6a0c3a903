/*
 * Shows a dialog listing the image files and folders of a directory, starting at the external
 * storage root. loadEntries builds the FileEntry array and its adapter, and onCreate then opens
 * dialog 1000, whose list uses FileExplorerItemClickListener. enteredDirs and atStartDir hold
 * navigation state. atStartDir decides whether an Up entry is added and whether an empty folder
 * closes the screen.
 */
package noon.game.inceptio.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.ListAdapter;

import java.io.File;
import java.util.ArrayList;

import noon.game.inceptio.Drawables;
import noon.game.inceptio.util.Messages;

public class FileExplorerActivity extends Activity  {

    FileEntry[] entries;

    ListAdapter listAdapter;
	
	File currentDir;
	
	String currentPath;

    ArrayList<String> enteredDirs = new ArrayList<String>();

    Boolean atStartDir = true;
	
	public FileExplorerActivity() {
		super();
        // Listing starts at the external storage root.
        currentDir = new File(Environment.getExternalStorageDirectory() + "");
	}
	
	final void loadEntries() {
		if (currentDir.exists()) {
	        ImageFileFilter filter = new ImageFileFilter(this);
            String[] files = currentDir.list(filter);
            // An unreadable folder is listed as an empty one.
            if (files == null)
                files = new String[0];

            // An empty or unreadable folder closes the explorer only at the starting directory.
            if (files.length == 0) {
                if (atStartDir) {
                    Messages.showMessage("No SD card");
                    finish();
                    return;
                }
            }
			// Keeps at least one slot so the array is never empty.
			entries = new FileEntry[files.length > 0 ? files.length
					: 1];
			// Each name is checked against currentDir to choose the folder or the file icon.
			for (int i = 0; i < files.length; i++) {
				final FileEntry entry = new FileEntry(this, files[i], Drawables.file_icon);
				entries[i] = entry;
				File file = new File(currentDir, files[i]);
				if (file.isDirectory()) {
					entries[i].iconRes = Drawables.directory_icon;
					Log.d("DIRECTORY", entries[i].name);
				} else {
					Log.d("FILE", entries[i].name);
				}
			}

            // Below the start directory the array is rebuilt one slot longer with "Up" at index 0.
            // Example: 3 files give 4 entries, with the files at indexes 1 to 3. For an empty
            // subfolder, the single-slot array becomes one holding only Up.
            if (!atStartDir) {
                final FileEntry[] oldEntries = entries;
                entries = new FileEntry[files.length+1];
                for (int i=0; i < files.length; i++) {
                    entries[i+1] = oldEntries[i];
                }
                entries[0] = new FileEntry(this, "Up", Drawables.directory_up);
            }

            listAdapter = new FileExplorerAdapter(this, this, android.R.layout.select_dialog_item, android.R.id.text1, entries);
		} else {
            Log.e("inceptio", "path does not exist");
            Messages.showMessage("No SD card found !");
            finish();
        }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadEntries();
        // If loading closed the screen, entries is still null, and onCreateDialog then builds an
        // empty dialog.
        showDialog(1000);
        Log.d("inceptio", currentDir.getAbsolutePath());
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		if (entries == null) {
			Log.e("inceptio", "No files loaded");
			dialog = builder.create();
		} else {
			// Ids other than 1000 still reach builder.show() below, giving a dialog with no title
			// or list.
			switch (id) {
			case 1000:
				builder.setTitle("Choose your file");
				builder.setAdapter(listAdapter, new FileExplorerItemClickListener(this));
				break;
			}
			dialog = builder.show();
		}
		return dialog;
	}

}

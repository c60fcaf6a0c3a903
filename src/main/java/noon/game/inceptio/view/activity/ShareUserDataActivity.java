/*
 * Collects stored user data for sharing: onCreate shows a progress dialog and starts
 * CollectUserDataTask with this activity. addUserDataExtras scans one directory and stores the
 * text of each file ending in "_user.json" as an Intent extra. readFileContent reads one such file
 * fully into memory.
 */
package noon.game.inceptio.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import noon.game.inceptio.StringResources;
import noon.game.inceptio.util.Messages;

public class ShareUserDataActivity extends Activity {

	private String readFileContent(final File file) {
		InputStream inStream = null;
		ByteArrayOutputStream content = null;
		String extra = null;

		try {
			inStream = new BufferedInputStream(new FileInputStream(file), 8192);
			// The output buffer is presized to the file's length, so it normally does not need to
			// grow.
			content = new ByteArrayOutputStream((int) file.length());

			final byte[] buffer = new byte[1024];
			int bytesRead;

			while ((bytesRead = inStream.read(buffer)) != -1) {
				content.write(buffer, 0, bytesRead);
			}

			content.flush();
			// toString decodes the bytes with the platform default charset.
			extra = content.toString();
		} catch (final Exception ex) {
			// On any read failure the error is shown and null is returned, and the caller stores
			// that null as the extra's value.
			Messages.showError(ex);
		} finally {
			// Each stream is closed in its own try, so a failure closing one still lets the other
			// be closed.
			if (inStream != null) {
				try {
					inStream.close();
				} catch (final IOException ex) {
					Log.w("inceptio", ex.getMessage());
				}
			}

			if (content != null) {
				try {
					content.close();
				} catch (final IOException ex) {
					Log.w("inceptio", ex.getMessage());
				}
			}
		}

		return extra;
	}

	final void addUserDataExtras(final File dir, final Intent intent) {
		Log.d("inceptio", "Reading directory " + dir.getPath());
		// dir must be an existing, readable directory, because the result of listFiles is iterated
		// directly.
		for (final File file : dir.listFiles()) {
			if (file.getName().endsWith("_user.json")) {
				Log.d("inceptio", "Reading user data " + file.getPath());
				final String extra = readFileContent(file);

				// Example: file "a_user.json" in directory "games" is stored under the key
				// "games/a_user.json".
				intent.putExtra(dir.getName() + "/" + file.getName(), extra);
			}
		}
	}

	protected void loadUserData() {
		final ProgressDialog pd = ProgressDialog.show(this, "", this
				.getString(StringResources.getting_user_data), true);
		new CollectUserDataTask(this, pd).execute();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loadUserData();
	}
}

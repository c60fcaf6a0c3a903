package noon.game.inceptio.manager;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import noon.game.inceptio.util.GameApp;

public class AppPreferences {
	// ## WRITE METHODS ## //
	// sets the user nickname in the preferences
	public static final void setNickname(String nickname) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(GameApp.context).edit();
		// The key is spelled "nickmame"; getNickname reads the same key, so both must change
		// together or saved nicknames are lost.
		editor.putString("nickmame", nickname);
		editor.commit();
	}

	// sets the hide terminals setting
	public static final void setHideTerminals(boolean hideTerminals) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(GameApp.context).edit();
		editor.putBoolean("hideTerminals", hideTerminals);
		editor.commit();
	}

	// ## READ METHODS ## //
	// first launch of the application ?
	public static final boolean isFirstLaunch() {
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(GameApp.context);
		// releaseNotes stays 0 until markReleaseNotesSeen stores a version code, which marks the
		// first launch as over.
		return sharedPrefs.getInt("releaseNotes", 0) == 0;
	}

	// tells if the user has just upgraded to a new version
	public static final boolean isNewVersion() {
		// compare seen version to the current one
		int curentVersion = 0;
		try {
			PackageInfo pInfo = GameApp.context.getPackageManager().getPackageInfo(GameApp.context.getPackageName(), 0);
			curentVersion = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.w("inceptio", "Cannot find version", e);
		}
		// notes have been seen for this version ?
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(GameApp.context);
		// When the version cannot be read it stays 0, so this is false and no notes are shown; a
		// missing key defaults to 1 here but to 0 in isFirstLaunch.
		return sharedPrefs.getInt("releaseNotes", 1) < curentVersion;
	}

	// get user defined game level
	public static final int getGameLevel() {
		// Stored as a string, so a non-numeric value throws NumberFormatException; the default
		// level is 2.
		return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(GameApp.context).getString("gameLevel", Integer.toString(2)));
	}

	// get hide terminals setting
	public static final boolean isTerminalsHidden() {
		return PreferenceManager.getDefaultSharedPreferences(GameApp.context).getBoolean("hideTerminals", false);
	}

	// has user activated or not the tutorials
	public static final boolean shouldDisplayTutorials() {
		return PreferenceManager.getDefaultSharedPreferences(GameApp.context).getBoolean("displayTutorials", true);
	}

	// get the nickname defined by the user
	public static final String getNickname() {
		return PreferenceManager.getDefaultSharedPreferences(GameApp.context).getString("nickmame", null);
	}

	// tells if the discover action vibrates (12: vibrate, 13: sound and vibrate)
	public static final boolean isVibrateOnDiscover() {
		int discoverAction = getDiscoverAction();
		return discoverAction == 13 || discoverAction == 12;
	}

	// tells if the discover action plays a sound (11: sound, 13: sound and vibrate)
	public static final boolean isSoundOnDiscover() {
		int discoverAction = getDiscoverAction();
		return discoverAction == 13 || discoverAction == 11;
	}

	// tells if there is a discover action (14: nothing)
	public static final boolean hasDiscoverAction() {
		return getDiscoverAction() != 14;
	}

	// combine only new elements
	public static final boolean isCombineOnlyNew() {
		return PreferenceManager.getDefaultSharedPreferences(GameApp.context).getBoolean("combineOnlyNew", false);
	}

	// get installation Id, null if not available
	public static final String getInstallationId() {
		return PreferenceManager.getDefaultSharedPreferences(GameApp.context).getString("installationId", null);
	}

	// reads the deretsiger flag
	public static final boolean isDeretsigerEnabled() {
		return PreferenceManager.getDefaultSharedPreferences(GameApp.context).getBoolean("deretsiger", false);
	}

	// ## OTHER STATES METHODS ## //
	// mark the version notes as seen
	public static final void markReleaseNotesSeen() {
		int curentVersion = 0;
		try {
			PackageInfo pInfo = GameApp.context.getPackageManager().getPackageInfo(GameApp.context.getPackageName(), 0);
			curentVersion = pInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.w("inceptio", "Cannot find version", e);
		}
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(GameApp.context).edit();
		// Stores 0 when the version could not be read, so isFirstLaunch stays true.
		editor.putInt("releaseNotes", curentVersion);
		editor.commit();
	}

	// ## PRIVATE METHOD ## //
	// get the discover action (internally)
	private static final int getDiscoverAction() {
		// Stored as a string, default 12; a non-numeric value throws NumberFormatException.
		return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(GameApp.context).getString("discoverAction", Integer.toString(12)));
	}

}

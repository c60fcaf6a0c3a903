package noon.game.inceptio.util;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import noon.game.inceptio.Raws;
import noon.game.inceptio.manager.AppPreferences;
import noon.game.inceptio.manager.GameManager;
import noon.game.inceptio.view.activity.ScreenNavigator;
import noon.game.inceptio.view.image.ImageCache;

/**
 * Shared application state: the current context (the application, then each foreground activity),
 * the settings of res/raw/application and how the application was launched.
 */
public class GameApp extends Application {

	/**
	 * The application at start-up; activities replace it with themselves when they come to the
	 * foreground.
	 */
	public static Context context;

	public static LaunchState launchState = LaunchState.normal;

	public static String apiKey;

	public static String premiumMarketUrl;

	public static final ScreenNavigator screenNavigator = new ScreenNavigator();

	private static final Properties properties = new Properties();

	/**
	 * A setting of res/raw/application, or null when it is not set.
	 */
	public static String getProperty(String key) {
		return properties.getProperty(key);
	}

	/**
	 * Overrides a setting until the settings are read again; lets a test point the game server
	 * URLs at a stand-in on a free port.
	 */
	public static void setProperty(String key, String value) {
		properties.setProperty(key, value);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		InputStream in = getResources().openRawResource(Raws.application);
		try {
			properties.load(in);
			in.close();
		} catch (IOException e) {
			Log.e("inceptio", "Cannot read application settings", e);
		}
		apiKey = getProperty("apiKey");
		premiumMarketUrl = getProperty("premiumMarketUrl");

		if (AppPreferences.isFirstLaunch()) {
			launchState = LaunchState.first_launch;
		} else if (AppPreferences.isNewVersion()) {
			launchState = LaunchState.after_update;
		} else {
			launchState = LaunchState.normal;
		}
		// The preloaded categories and games ship with this version: copy them once per version.
		if (launchState != LaunchState.normal) {
			GameManager.INSTANCE.copyPreloadedCategories();
			GameManager.INSTANCE.copyPreloadedGames();
			ImageCache.instance.cleanupLocalImages();
			AppPreferences.markReleaseNotesSeen();
		}
	}
}

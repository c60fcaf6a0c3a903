package noon.game.inceptio;

import com.startup.init.AppInitializer;

import noon.game.inceptio.util.GameApp;

/**
 * Application entry point for this build. It only adds the startup initializer in front of the
 * shared GameApp startup; everything else is inherited.
 */
public class InceptioFreeApp extends GameApp {
	@Override
	public void onCreate() {
		// Must run before the base application starts up.
		AppInitializer.initialize(this);
		super.onCreate();
	}
}

package noon.game.inceptio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import noon.game.inceptio.manager.GameManager;
import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.model.Combination;
import noon.game.inceptio.model.Element;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.model.UserData;
import noon.game.inceptio.model.json.SimpleGame;
import noon.game.inceptio.util.FileUtils;
import noon.game.inceptio.registry.Repositories;
import noon.game.inceptio.util.GameApp;
import noon.game.inceptio.view.activity.StartupActivity;
import standin.server.GameServerStandIn;

/**
 * A small game for the tests: water, fire and earth to start; water + fire = steam,
 * water + earth = mud, fire + earth = lava, steam + mud = gold (the end), lava + water = ash (a
 * failure); stone and sand are used by nothing.
 */
public class TestGames {

	public static Game alchemy(Long id) {
		Game game = new Game();
		game.id = id;
		game.name = id == null ? "alchemy" : "alchemy" + id;
		game.title = "Alchemy";
		game.userData = new UserData();
		game.allElements = new ArrayList<Element>();
		for (String name : new String[] {"water", "fire", "earth", "steam", "mud", "lava", "gold", "ash", "stone", "sand"}) {
			Element element = new Element();
			element.name = element.label = name;
			element.id = id == null ? null : (long) game.allElements.size() + 1;
			game.allElements.add(element);
		}
		game.startElements = elements(game, "water", "fire", "earth");
		game.endElements = elements(game, "gold");
		game.failureElements = elements(game, "ash");
		game.combinations = new ArrayList<Combination>(Arrays.asList(combination(game, "water fire", "steam"),
				combination(game, "water earth", "mud"), combination(game, "fire earth", "lava"),
				combination(game, "steam mud", "gold"), combination(game, "lava water", "ash")));
		return game;
	}

	public static ArrayList<Element> elements(Game game, String... names) {
		ArrayList<Element> result = new ArrayList<Element>();
		for (String name : names) {
			Element element = game.getElementByName(name);
			if (element == null) {
				element = new Element();
				element.name = element.label = name;
			}
			result.add(element);
		}
		return result;
	}

	/** A combination of the game's elements, or new ones for unknown names. */
	public static Combination combination(Game game, String inputs, String outputs) {
		Combination combination = new Combination();
		combination.inputElements = elements(game, inputs.split(" "));
		combination.outputElements = elements(game, outputs.split(" "));
		return combination;
	}

	public static SimpleGame summary(Game game) {
		SimpleGame summary = new SimpleGame();
		summary.id = game.id;
		summary.name = game.name;
		return summary;
	}

	/** Saves the test game (an own puzzle when the id is null) and starts it as the game list does. */
	public static Game play(Long id) throws IOException {
		writeCategories();
		Game saved = alchemy(id);
		Repositories.localGames.saveLocalGame(saved);
		return GameSession.instance.startGame(summary(saved));
	}

	/** The categories file as the preload writes it: tutorial first, own puzzles last. */
	public static void writeCategories() throws IOException {
		FileUtils.writeString("[{\"id\":364039,\"name\":\"tutorial\",\"label\":\"Tutorial\",\"displayOrder\":1},"
				+ "{\"id\":354045,\"name\":\"elimination\",\"label\":\"Elimination\",\"displayOrder\":2},"
				+ "{\"id\":372002,\"name\":\"user\",\"label\":\"My puzzles\",\"displayOrder\":3}]",
				FileUtils.getCategoriesJson());
	}

	/** Starts the game server stand-in on a free port and points the app's settings at it. */
	public static GameServerStandIn startServer() throws IOException {
		GameServerStandIn server = new GameServerStandIn(0);
		server.start();
		String base = "http://127.0.0.1:" + server.getPort();
		GameApp.setProperty("game_url", base + "/game");
		GameApp.setProperty("element_url", base + "/element");
		GameApp.setProperty("category_url", base + "/category");
		return server;
	}

	/**
	 * Starts the game server stand-in, clears the game list and categories kept for the process (as
	 * in a fresh process), and runs AsyncTasks at once, their results on the next idle of the main
	 * looper.
	 */
	public static GameServerStandIn startAfresh() throws Exception {
		GameServerStandIn server = startServer();
		forget(GameManager.INSTANCE, "games");
		forget(Repositories.categories, "categories");
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		return server;
	}

	/** Clears a field the app keeps for the process (a cached list), as in a fresh process. */
	public static void forget(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner, null);
	}

	/** The app's start as the launcher runs it: the splash screen, its 3 s passed and its loading of the game list ended. */
	public static StartupActivity splash() throws InterruptedException {
		StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitForGameList();
		return startup;
	}

	/** Waits for the splash screen's background loading of the game list to end. */
	public static void waitForGameList() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getSimpleName().equals("LoadGamesThread")) {
				thread.join();
			}
		}
	}

	/** Sets up the activity the given one started last, as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from, intent);
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits for what a filter's own thread posts to the main thread, and delivers it. */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 250 && !done.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}
}

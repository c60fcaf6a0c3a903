package noon.game.inceptio.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import noon.game.inceptio.manager.AppPreferences;
import noon.game.inceptio.TestGames;
import noon.game.inceptio.manager.GameManager;
import noon.game.inceptio.model.Combination;
import noon.game.inceptio.model.Element;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.model.json.SimpleGame;
import noon.game.inceptio.registry.Repositories;
import standin.server.GameServerStandIn;

/** The app's game list, download and upload against the game server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GameServerTest {

	private GameServerStandIn server;

	@Before
	public void startServer() throws Exception {
		server = TestGames.startServer();
		// The manager keeps its list for the process: let it load again from this test's files.
		TestGames.forget(GameManager.INSTANCE, "games");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static SimpleGame find(List<SimpleGame> games, long id) {
		for (SimpleGame game : games) {
			if (game.id != null && game.id == id) {
				return game;
			}
		}
		return null;
	}

	@Test
	public void listsServerGamesAndDownloadsOne() {
		List<SimpleGame> games = GameManager.INSTANCE.getGames();

		assertEquals(SimpleGame.State.local, find(games, 495001).remoteState);
		assertEquals(SimpleGame.State.update_available, find(games, 495101).remoteState);
		SimpleGame dragon = find(games, 495201);
		assertEquals(SimpleGame.State.remote, dragon.remoteState);
		assertEquals("Storytelling", dragon.category);

		Game game = GameManager.INSTANCE.fetchGame(dragon);

		assertEquals("The dragon", game.title);
		assertEquals("happy_end", game.endElements.get(0).name);
		assertEquals(SimpleGame.State.local, dragon.remoteState);
		assertTrue(Repositories.combinations.hasLocalGame(dragon));
		assertEquals(5, Repositories.combinations.loadLocalGame(dragon).combinations.size());
	}

	@Test
	public void uploadsAnOwnPuzzle() {
		AppPreferences.setNickname("Ada");
		Game game = new Game();
		game.name = "kitchen";
		game.title = "Kitchen";
		game.category = "My puzzles";
		List<Element> elements = new ArrayList<Element>();
		for (String name : new String[] {"egg", "fire", "omelette"}) {
			Element element = new Element();
			element.name = name;
			element.label = name;
			elements.add(element);
		}
		Combination cook = new Combination();
		cook.inputElements = new ArrayList<Element>(elements.subList(0, 2));
		cook.outputElements = new ArrayList<Element>(elements.subList(2, 3));
		game.allElements = elements;
		game.startElements = new ArrayList<Element>(elements.subList(0, 2));
		game.endElements = new ArrayList<Element>(elements.subList(2, 3));
		game.combinations = new ArrayList<Combination>(Arrays.asList(cook));
		GameManager.INSTANCE.saveGame(game);

		GameManager.INSTANCE.uploadGame(game);

		assertNotNull(game.id);
		for (Element element : game.allElements) {
			assertNotNull(element.id);
		}
		SimpleGame listed = find(Repositories.games.loadGameList(), game.id);
		assertEquals("Ada", listed.author);
		assertEquals(Integer.valueOf(1), listed.version);
		Game served = Repositories.games.loadGame(game.id);
		assertEquals("Kitchen", served.title);
		assertEquals(game.allElements.get(2).id, served.endElements.get(0).id);
		assertEquals("kitchen", find(GameManager.INSTANCE.getGames(), game.id).name);
	}
}

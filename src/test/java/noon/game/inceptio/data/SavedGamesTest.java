/*
 * Robolectric tests of the file-backed storage. Repositories.localGames and Repositories.userData
 * write a game and its player data under the games directory and read them back, with the elements
 * resolved to shared objects, and GameManager builds its game list from those files. The list is
 * cached in GameManager.INSTANCE, so the second test clears it with TestGames.forget before
 * reading it.
 */
package noon.game.inceptio.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import noon.game.inceptio.TestGames;
import noon.game.inceptio.manager.GameManager;
import noon.game.inceptio.model.Element;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.model.UserData.GameState;
import noon.game.inceptio.model.json.SimpleGame;
import noon.game.inceptio.registry.Repositories;
import noon.game.inceptio.util.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class SavedGamesTest {

	@Test
	public void gameAndUserDataComeBackAsSaved() {
		Game game = TestGames.alchemy(42L);
		game.userData.addGuessedCombination(game.combinations.get(0));
		game.userData.guessedElements.addAll(game.startElements);
		// Here clay is a new output element. The game has an id, so the combination comes back
		// among the suggested combinations rather than the game's own, and clay can still be found
		// by name after loading.
		game.addNewCombination(TestGames.combination(game, "stone steam", "clay"));
		game.userData.visualState = new HashMap<Point, Element>();
		game.userData.visualState.put(new Point(10, 20), game.getElementByName("steam"));
		game.userData.visualState.put(new Point(30, 40), game.getElementByName("clay"));
		game.userData.helpUsed = 2;
		Repositories.localGames.saveLocalGame(game);
		Repositories.userData.saveUserData(game);
		// Files are laid out by id: game 42 keeps its player data at 42/42_user.json.
		assertTrue(new File(FileUtils.getGamesDir(), "42/42_user.json").exists());

		Game loaded = Repositories.localGames.loadLocalGame(TestGames.summary(game));
		assertEquals("Alchemy", loaded.title);
		assertEquals("[water, fire, earth]", loaded.startElements.toString());
		assertEquals("[gold]", loaded.endElements.toString());
		assertEquals("[ash]", loaded.failureElements.toString());
		assertEquals(game.combinations.toString(), loaded.combinations.toString());
		// assertSame rather than assertEquals: after loading, combinations point at the same
		// Element objects as the game's element list, not at copies.
		assertSame(loaded.getElementByName("steam"), loaded.combinations.get(0).outputElements.get(0));
		// Four is the three start elements plus steam, the output of the guessed combination.
		assertEquals(4, loaded.userData.guessedElements.size());
		assertEquals("[water + fire = steam]", loaded.userData.guessedCombinations.toString());
		assertEquals("[stone + steam = clay]", loaded.userData.suggestedCombinations.toString());
		// A fresh new Point(10, 20) finds the entry, so the loaded map relies on Point's value
		// equality, and the element it finds is the game's own instance.
		assertSame(loaded.getElementByName("steam"), loaded.userData.visualState.get(new Point(10, 20)));
		assertSame(loaded.getElementByName("clay"), loaded.userData.visualState.get(new Point(30, 40)));
		assertEquals(2, loaded.userData.helpUsed);
		// The state is read through a summary that carries only an id and a name, which is enough
		// to locate the user file.
		assertEquals(GameState.STARTED, Repositories.userData.getGameState(TestGames.summary(game)));
	}

	@Test
	public void gameListComesFromLocalFiles() throws Exception {
		TestGames.writeCategories();
		// A hand-written game file in Elimination and a user file marked COMPLETED, so the list
		// can only take its category and state from these files.
		FileUtils.writeString("{\"id\":101,\"name\":\"forest\",\"category\":\"Elimination\",\"version\":2}",
				new File(FileUtils.getGamesDir(), "101/101.json"));
		FileUtils.writeString("{\"state\":\"COMPLETED\"}", new File(FileUtils.getGamesDir(), "101/101_user.json"));
		// The same game without an id, saved under two names, gives two own puzzles with no id to
		// tell them apart.
		Game mine = TestGames.alchemy(null);
		Repositories.localGames.saveLocalGame(mine);
		mine.name = "second";
		Repositories.localGames.saveLocalGame(mine);
		// Drops the cached list so that getGames rebuilds it from disk.
		TestGames.forget(GameManager.INSTANCE, "games");

		List<SimpleGame> games = GameManager.INSTANCE.getGames();
		SimpleGame forest = games.get(index(games, "forest"));
		assertEquals(GameState.COMPLETED, forest.gameState);
		assertEquals("Elimination", forest.category);
		// A game that was only read from disk is marked local.
		assertEquals(SimpleGame.State.local, forest.remoteState);
		// two own puzzles, neither with an id: the later one in the list is discarded
		int alchemy = index(games, "alchemy"), other = index(games, "second");
		// The test does not fix the order of the two own puzzles, so min and max of their indices
		// pick the earlier and the later one.
		SimpleGame first = games.get(Math.min(alchemy, other)), second = games.get(Math.max(alchemy, other));
		assertNull(first.gameState);
		// An own puzzle without a category is listed under the tutorial category's label. It has
		// no state because no user file was written for it.
		assertEquals(Repositories.categories.getTutorialCategory().label, first.category);

		GameManager.INSTANCE.discardGame(second);
		// The discarded puzzle disappears from the very list object obtained earlier, so getGames
		// hands out the live list, not a copy.
		assertEquals(-1, index(games, second.name));
		assertSame(first, games.get(index(games, first.name)));
		assertFalse(Repositories.localGames.hasLocalGame(second));
		assertTrue(Repositories.localGames.hasLocalGame(first));
		GameManager.INSTANCE.discardGame(forest);
		// A game with an id stays listed after discarding, switched to remote, while its user file
		// is deleted.
		assertSame(forest, games.get(index(games, "forest")));
		assertEquals(SimpleGame.State.remote, forest.remoteState);
		assertFalse(new File(FileUtils.getGamesDir(), "101/101_user.json").exists());
	}

	/**
	 * Linear search by name that returns -1 when the name is absent; the discard checks rely on
	 * that -1.
	 */
	private static int index(List<SimpleGame> games, String name) {
		for (int i = 0; i < games.size(); i++) {
			if (name.equals(games.get(i).name)) {
				return i;
			}
		}
		return -1;
	}
}

/*
 * Tests GameSession.instance playing the alchemy game, which is saved without an id and started by
 * TestGames.play before each test. Elements are looked up by label through the session, and
 * combine passes a base element and a list of others to findCombinationWith, which records any
 * match in the user data. The tests cover combining, failure and reset, hints, and a help
 * allowance that depends on a gameLevel string kept in the default shared preferences.
 */
package noon.game.inceptio.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import noon.game.inceptio.TestGames;
import noon.game.inceptio.model.Combination;
import noon.game.inceptio.model.Element;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.model.UserData.GameState;
import noon.game.inceptio.registry.Repositories;
import noon.game.inceptio.util.FileUtils;
import noon.game.inceptio.util.GameApp;

@RunWith(RobolectricTestRunner.class)
public class GameSessionTest {

	private final GameSession session = GameSession.instance;
	private Game game;

	@Before
	public void startSavedGame() throws Exception {
		game = TestGames.play(null);
	}

	private Element el(String label) {
		return session.findElementByLabel(label);
	}

	private Combination combine(String base, String... others) {
		Element[] elements = new Element[others.length];
		for (int i = 0; i < others.length; i++) {
			elements[i] = el(others[i]);
		}
		// Returns null when no recipe matches. A match also adds its output to the guessed
		// elements, as the first test checks for steam.
		return session.findCombinationWith(el(base), Arrays.asList(elements));
	}

	private void preference(String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(GameApp.context).edit().putString(key, value).commit();
	}

	@Test
	public void combinationsAreFoundAppliedAndFlagged() {
		assertEquals(3, game.userData.guessedElements.size());
		// At the start, stone is terminal because no recipe takes it as input. Gold and ash,
		// although end and failure elements, are not terminal, and neither is water.
		assertTrue(el("stone").terminal);
		assertFalse(el("gold").terminal || el("ash").terminal || el("water").terminal);

		Combination steam = combine("fire", "water");
		assertEquals("water + fire = steam", steam.toString());
		assertTrue(game.userData.guessedElements.contains(el("steam")));
		assertFalse(el("steam").terminal);
		// Steam with fire is not a recipe, so nothing is found.
		assertNull(combine("steam", "fire"));
		// no recipe for the three: earth is tried with each of the others in turn
		assertEquals("mud", combine("earth", "steam", "water").outputElements.get(0).name);
		assertFalse(el("fire").terminated);
		// Fire + earth was fire's last unfound recipe after water + fire, so fire becomes
		// terminated. Water still has lava + water left, so it does not.
		combine("earth", "fire");
		assertTrue(el("fire").terminated);
		assertFalse(el("water").terminated);
		// found again, combineOnlyNew being off
		assertEquals(steam, combine("fire", "water"));
	}

	@Test
	public void anUntimedGameRunsOnAFailureFailsAndResetStartsOver() {
		// A timer tick leaves this untimed game STARTED.
		session.tickTimer();
		assertEquals(GameState.STARTED, game.userData.state);
		combine("fire", "water");
		combine("fire", "earth");
		// Lava + water gives ash, a failure element, which moves the state to FAILED.
		combine("lava", "water");
		assertEquals(GameState.FAILED, game.userData.state);

		Repositories.userData.saveUserData(game);
		session.resetGame();
		// resetGame deletes the saved user file, and the guessed elements go back to the three
		// start elements.
		assertFalse(FileUtils.getGameUserJson(game).exists());
		assertEquals(GameState.STARTED, game.userData.state);
		assertEquals(3, game.userData.guessedElements.size());
		// fire's recipes are to be found again, so level 1 lists it
		preference("gameLevel", "1");
		// At level 1, searchElements with a null query lists fire again, because the reset cleared
		// its terminated flag.
		assertTrue(session.searchElements(null, true).contains(el("fire")));
	}

	@Test
	public void hintSkipsFoundCombinationsAndFailures() {
		// findHint returns the game's combinations in list order, skipping any the player has
		// already found.
		assertEquals(game.combinations.get(0), session.findHint());
		combine("fire", "water");
		assertEquals(game.combinations.get(1), session.findHint());
		combine("earth", "water");
		combine("earth", "fire");
		combine("steam", "mud");
		// only lava + water is left, and it gives nothing but a failure
		assertNull(session.findHint());
	}

	@Test
	public void helpIsLimitedByLevelUnlessTutorialOrDisabled() {
		preference("gameLevel", "1");
		// The allowance is one help at level 1 and drops to zero at level 3.
		assertEquals(1, session.helpAllowance());
		assertTrue(session.canUseHelp());
		game.userData.helpUsed = 1;
		assertFalse(session.canUseHelp());
		// Turning the static helpEnabled off lifts the limit. It is set back to true at once,
		// because the static value outlives this test.
		GameSession.helpEnabled = false;
		assertTrue(session.canUseHelp());
		GameSession.helpEnabled = true;
		// A game in the tutorial category may use help even past its allowance.
		game.category = Repositories.categories.getTutorialCategory().label;
		assertTrue(session.canUseHelp());
		preference("gameLevel", "3");
		assertEquals(0, session.helpAllowance());
	}
}

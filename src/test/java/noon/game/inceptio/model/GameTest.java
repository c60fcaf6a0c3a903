/*
 * Tests the Game model on the alchemy game. An element moved between the start, end and failure
 * lists stays in at most one of them. New combinations add their unknown elements either to the
 * game itself or, when the game has an id, to the player's suggestions, and the totals count both.
 */
package noon.game.inceptio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import noon.game.inceptio.TestGames;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Test
	public void elementsMoveBetweenTypes() {
		Game game = TestGames.alchemy(null);
		// Lookup by name ignores case: STONE finds stone.
		Element stone = game.getElementByName("STONE");
		game.addElement(stone, Game.NewElement.start);
		assertTrue(game.startElements.contains(stone));
		game.addElement(stone, Game.NewElement.end);
		assertFalse(game.startElements.contains(stone));
		assertTrue(game.endElements.contains(stone));
		game.addElement(stone, Game.NewElement.none);
		assertFalse(game.endElements.contains(stone) || game.failureElements.contains(stone));
		assertTrue(stone.terminal && stone.terminated);
		// Still 10, because moving an element between lists adds no element.
		assertEquals(10, game.getTotalElements());
	}

	@Test
	public void newCombinationsJoinTheGame() {
		Game game = TestGames.alchemy(null);
		Element stone = game.getElementByName("stone");
		stone.terminal = true;
		game.addNewCombination(TestGames.combination(game, "stone sand water", "clay"));
		// Six is the five recipes plus the new one, and only the new one has three inputs, so the
		// complex count is 1.
		assertEquals(6, game.getTotalCombinations());
		assertEquals(1, game.getTotalComplexCombinations());
		// The new element clay is appended as the eleventh element, at index 10.
		assertSame(game.getElementByName("clay"), game.allElements.get(10));
		assertFalse(stone.terminal);
	}

	@Test
	public void editsOfAPublishedGameAreSuggestions() {
		Game game = TestGames.alchemy(7L);
		assertFalse(game.hasUnsentSuggestion());
		game.addNewCombination(TestGames.combination(game, "stone sand", "clay"));
		assertEquals(5, game.combinations.size());
		// The game's own list stays at 5 while the total counts the suggestion, giving 6, and clay
		// from the suggested elements is still found by name.
		assertEquals(6, game.getTotalCombinations());
		assertEquals(1, game.userData.suggestedElements.size());
		assertEquals("clay", game.getElementByName("clay").name);
		assertNull(game.getElementByName("brick"));
		assertTrue(game.hasUnsentSuggestion());
		game.userData.suggestedCombinations.iterator().next().id = 3L;
		// Once a suggested combination has an id, it counts as sent.
		assertFalse(game.hasUnsentSuggestion());
		Element brick = TestGames.elements(game, "brick").get(0);
		game.addElement(brick, Game.NewElement.end);
		assertFalse(game.endElements.contains(brick));
		// Twelve is the ten own elements, clay as a suggestion and brick. In a game with an id,
		// brick is not made an end element.
		assertEquals(12, game.getTotalElements());
	}
}

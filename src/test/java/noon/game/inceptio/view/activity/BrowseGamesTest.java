/*
 * Robolectric UI tests that walk from the splash through the menu to the category gallery, the
 * game lists and the introductions, while GameServerStandIn answers on a local port. Each test
 * begins with TestGames.startAfresh, which clears the cached game list and categories and runs
 * AsyncTasks inline, and tests set the player's progress by writing user files directly with
 * saveState. The helpers move as a player does: start reaches the categories, openCategory centres
 * and taps one, open and longPress act on a game tile, and TestGames.next builds whichever
 * activity was started last.
 */
package noon.game.inceptio.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Paint;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import noon.game.inceptio.Colors;
import noon.game.inceptio.Drawables;
import noon.game.inceptio.Ids;
import noon.game.inceptio.TestGames;
import noon.game.inceptio.manager.GameManager;
import noon.game.inceptio.model.Category;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.model.json.SimpleGame;
import noon.game.inceptio.registry.Repositories;
import noon.game.inceptio.util.FileUtils;
import noon.game.inceptio.view.adapter.GameAdapter;
import standin.server.GameServerStandIn;

/**
 * Jobs 5-7 from the app's start against the game server stand-in: categories, the game list, downloads and the
 * introduction. Preloaded: "The garden" (Tutorial) and "Breakfast" v1 (Association); the server has Breakfast v2
 * and "The dragon" (Storytelling).
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseGamesTest {

	private GameServerStandIn server;

	@Before
	public void setUp() throws Exception {
		// Runs before each test, so every test rebuilds the game list and the categories against a
		// newly started server.
		server = TestGames.startAfresh();
	}

	@After
	public void tearDown() {
		// The offline test has already stopped the server by the time this runs.
		server.stop();
	}

	private static void saveState(Long id, String name, String state) throws IOException {
		SimpleGame game = new SimpleGame();
		game.id = id;
		game.name = name;
		// Only the state is written. The path comes from getGameUserJson using the id and the
		// name, so this works both for games with an id and for own puzzles without one.
		FileUtils.writeString("{\"state\":\"" + state + "\"}", FileUtils.getGameUserJson(game));
	}

	/** An own puzzle (no id) in the category, started, with a combination of three. */
	private static void ownPuzzle(String category) throws IOException {
		Game game = TestGames.alchemy(null);
		// The three-input recipe makes this puzzle report one complex combination, which the
		// introduction's stats text later shows.
		game.combinations.add(TestGames.combination(game, "water fire earth", "stone"));
		game.category = category;
		game.introduction = "Make gold.";
		Repositories.localGames.saveLocalGame(game);
		// The id is null, so the user file is located by the game's name.
		saveState(null, game.name, "STARTED");
	}

	/** Start, menu, Play: the categories. */
	private static SelectCategoryActivity start() throws InterruptedException {
		// splash waits out the 3 s start screen and its game loading, and next builds the menu it
		// opened.
		MenuActivity menu = TestGames.next(TestGames.splash());
		menu.findViewById(Ids.PlayGame).performClick();
		return TestGames.next(menu);
	}

	/** Brings the category to the centre and taps it: its game list, or null if nothing opens. */
	private static ListView openCategory(SelectCategoryActivity categories, String label) {
		Gallery gallery = categories.findViewById(Ids.GameCategories);
		int position = 0;
		// Walks the gallery until a label matches. An unknown label runs past the end and fails
		// the test instead of returning.
		while (!label.equals(((Category) gallery.getItemAtPosition(position)).label)) {
			position++;
		}
		gallery.setSelection(position);
		// Idling lets the new selection settle, because the click is delivered to the selected
		// view.
		ShadowLooper.idleMainLooper();
		gallery.performItemClick(gallery.getSelectedView(), position, 0);
		// Tapping a locked category starts no activity, so the helper returns null.
		if (shadowOf(categories).peekNextStartedActivity() == null) {
			return null;
		}
		SelectGameActivity list = TestGames.next(categories);
		// The list screen's title must be the category label.
		assertEquals(label, text(list.getWindow().getDecorView(), Ids.GameListTitle));
		return list.findViewById(Ids.GameListView);
	}

	private static View tile(ListView games, String title) {
		for (int i = 0; i < games.getChildCount(); i++) {
			// Only laid-out rows are searched, so a game must be visible in the list to be found.
			if (title.equals(text(games.getChildAt(i), Ids.GameViewTitle))) {
				return games.getChildAt(i);
			}
		}
		throw new AssertionError(title + " not listed");
	}

	/** Taps the game; the introduction it opens once loaded or downloaded. */
	private static GameIntroductionActivity open(ListView games, String title) {
		View tile = tile(games, title);
		// The child's index is passed as the position, which matches the adapter position while
		// the list is at its top.
		games.performItemClick(tile, games.indexOfChild(tile), 0);
		ShadowLooper.idleMainLooper();
		// The introduction is started from the list's activity, which is reached through the
		// ListView's context.
		return TestGames.next((Activity) games.getContext());
	}

	/** Long-presses the game, picks the action and confirms; the actions offered. */
	private static List<String> longPress(ListView games, String title, String action) {
		games.showContextMenuForChild(tile(games, title));
		// The long press shows an AlertDialog, and its item list supplies the action labels.
		ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		List<String> actions = new ArrayList<String>();
		for (int i = 0; i < items.getCount(); i++) {
			actions.add(items.getItemAtPosition(i).toString());
		}
		shadowOf(items).performItemClick(actions.indexOf(action));
		ShadowLooper.idleMainLooper();
		// Each action asks for confirmation, and the latest dialog's positive button gives it.
		ShadowDialog.getLatestDialog().findViewById(Ids.positiveButton).performClick();
		ShadowLooper.idleMainLooper();
		return actions;
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static int drawable(View view) {
		ImageView image = (ImageView) view;
		// Uses the background when the view has no image drawable, then returns the resource id
		// that drawable was created from.
		return shadowOf(image.getDrawable() != null ? image.getDrawable() : image.getBackground()).getCreatedFromResId();
	}

	@Test
	public void categoryUnlocksWhenThePreviousOneHasACompletedGame() throws Exception {
		// A completed garden, in Tutorial, unlocks the next category, Association, but not
		// Storytelling after it.
		saveState(495001L, "garden", "COMPLETED");
		SelectCategoryActivity categories = start();

		Gallery gallery = categories.findViewById(Ids.GameCategories);
		// no own puzzle yet, so no "My puzzles"
		assertEquals(5, gallery.getCount());
		// Views are built straight from the adapter, so positions follow the category order:
		// Association at 1, Storytelling at 2.
		View association = gallery.getAdapter().getView(1, null, gallery);
		assertEquals("Association", text(association, Ids.CategoryTitle));
		assertEquals(View.INVISIBLE, association.findViewById(Ids.CategoryLocked).getVisibility());
		assertEquals(Drawables.category_association, drawable(association.findViewById(Ids.CategoryIcon)));
		View storytelling = gallery.getAdapter().getView(2, null, gallery);
		// A locked category names the one before it and shows the disabled icon instead of its
		// own.
		assertEquals("Complete a puzzle of Association to unlock", text(storytelling, Ids.CategoryLocked));
		assertEquals(Drawables.disabled_category_icon, drawable(storytelling.findViewById(Ids.CategoryIcon)));

		// Tapping the locked Storytelling opens nothing but still selects it, so its dot, the
		// third, is highlighted.
		assertNull(openCategory(categories, "Storytelling"));
		LinearLayout dots = categories.findViewById(Ids.CategoriesScroll);
		assertEquals(5, dots.getChildCount());
		assertEquals(Drawables.dot_selected, drawable(dots.getChildAt(2)));
		assertEquals(Drawables.dot, drawable(dots.getChildAt(0)));
		// Opening Association moves the highlight to the second dot and clears the third.
		ListView games = openCategory(categories, "Association");
		assertEquals(Drawables.dot_selected, drawable(dots.getChildAt(1)));
		assertEquals(Drawables.dot, drawable(dots.getChildAt(2)));
		// Preloaded at v1 while the server has v2, Breakfast is marked update, and the state text
		// ends in a space.
		assertEquals("update ", text(tile(games, "Breakfast"), Ids.GameViewState));
	}

	@Test
	public void localGameOpensToItsIntroductionAndPlayOpensTheScreenOfItsCategory() throws Exception {
		saveState(495001L, "garden", "COMPLETED");
		// a started game unlocks its category
		ownPuzzle("Elimination");
		SelectCategoryActivity categories = start();

		GameIntroductionActivity intro = open(openCategory(categories, "Tutorial"), "The garden");
		View view = intro.getWindow().getDecorView();
		assertEquals("The garden", text(view, Ids.IntroductionTitle));
		TextView author = view.findViewById(Ids.IntroductionPuzzleAuthor);
		assertEquals("Noon", author.getText().toString());
		assertTrue((author.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
		assertTrue(text(view, Ids.IntroductionText).startsWith("Drag an element onto another"));
		// The garden's counts show no complex part; the own puzzle's stats further down add one
		// when a recipe has three inputs.
		assertEquals("9 elements, 5 combinations", text(view, Ids.IntroductionGameStats));

		// Each row is a category, a game title and the activity that Play must open: tutorial,
		// ordinary and elimination games each get their own game screen.
		String[][] routes = {{"Tutorial", "The garden", TutorialGameActivity.class.getName()},
				{"Association", "Breakfast", GameActivity.class.getName()},
				{"Elimination", "Alchemy", EliminationGameActivity.class.getName()}};
		for (String[] route : routes) {
			intro = open(openCategory(categories, route[0]), route[1]);
			intro.findViewById(Ids.PlayGame).performClick();
			assertEquals(route[2], shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
			// Pressing Play also finishes the introduction.
			assertTrue(intro.isFinishing());
		}
		// intro is now the last one opened, the own puzzle: 10 elements and 6 combinations, one of
		// them with three inputs.
		assertEquals("10 elements, 6 combinations, 1 of them complex", text(intro.getWindow().getDecorView(), Ids.IntroductionGameStats));
	}

	@Test
	public void serverGamesAreDownloadedThenListedAsLocal() throws Exception {
		// Breakfast completed: Association is started and Storytelling unlocked
		saveState(495101L, "breakfast", "COMPLETED");
		// The completed Breakfast unlocks Storytelling, so the dragon can be reached below.
		SelectCategoryActivity categories = start();

		// Opening an out-of-date game downloads the update first. The toast reports one new
		// element and one new combination, and the counts become 11 and 7.
		GameIntroductionActivity intro = open(openCategory(categories, "Association"), "Breakfast");
		assertEquals("Puzzle updated: 1 new elements, 1 new combinations.", ShadowToast.getTextOfLatestToast());
		assertEquals("11 elements, 7 combinations", text(intro.getWindow().getDecorView(), Ids.IntroductionGameStats));

		ListView games = openCategory(categories, "Storytelling");
		View dragon = tile(games, "The dragon");
		// A game only on the server reads new, and its level shows medium but not hard.
		assertEquals("new ", text(dragon, Ids.GameViewState));
		assertEquals(View.VISIBLE, dragon.findViewById(Ids.GameViewLevelMedium).getVisibility());
		assertEquals(View.INVISIBLE, dragon.findViewById(Ids.GameViewLevelHard).getVisibility());
		assertEquals("The dragon", text(open(games, "The dragon").getWindow().getDecorView(), Ids.IntroductionTitle));
		// The download showed a progress dialog, which is closed once the introduction opens.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Downloading the puzzle…", shadowOf(progress).getMessage().toString());
		assertFalse(progress.isShowing());

		// Reopening each list rebuilds its tiles. Both games are now local and current, so their
		// state text is empty.
		assertEquals("", text(tile(openCategory(categories, "Storytelling"), "The dragon"), Ids.GameViewState));
		assertEquals("", text(tile(openCategory(categories, "Association"), "Breakfast"), Ids.GameViewState));
	}

	@Test
	public void resetAndDeleteFromTheList() throws Exception {
		saveState(495001L, "garden", "COMPLETED");
		ownPuzzle("My puzzles");
		SelectCategoryActivity categories = start();
		ListView games = openCategory(categories, "Tutorial");
		TextView title = tile(games, "The garden").findViewById(Ids.GameViewTitle);
		int gray = categories.getResources().getColor(Colors.gray), white = categories.getResources().getColor(Colors.white);
		// The completed garden's title is gray; after Reset and a second of idling it turns white.
		assertEquals(gray, title.getCurrentTextColor());
		SimpleGame garden = (SimpleGame) games.getItemAtPosition(0);

		// A game with an id offers Reset and Delete, while an own puzzle adds Edit.
		assertEquals("[Reset, Delete]", longPress(games, "The garden", "Reset").toString());
		// Reset clears the state on the listed object and deletes the user file before any idling.
		assertNull(garden.gameState);
		assertFalse(FileUtils.getGameUserJson(garden).exists());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(white, ((TextView) tile(games, "The garden").findViewById(Ids.GameViewTitle)).getCurrentTextColor());

		longPress(games, "The garden", "Delete");
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// Delete removes the local game file, but the garden stays in the list, now marked new.
		assertFalse(FileUtils.getGameJson(garden).exists());
		assertEquals("new ", text(tile(games, "The garden"), Ids.GameViewState));

		games = openCategory(categories, "My puzzles");
		// Deleting the only own puzzle empties its list and removes the file kept under its name.
		assertEquals("[Reset, Delete, Edit]", longPress(games, "Alchemy", "Delete").toString());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(0, games.getCount());
		assertFalse(new File(FileUtils.getGamesDir(), "alchemy/alchemy.json").exists());

		// Back to the categories: "My puzzles", selected, is gone with its dot.
		new Instrumentation().callActivityOnStart(categories);
		ShadowLooper.idleMainLooper();
		assertEquals(5, ((LinearLayout) categories.findViewById(Ids.CategoriesScroll)).getChildCount());
	}

	@Test
	public void listTakesUpdatesAndCategoriesFromTheServerAndHidesPremiumGames() throws Exception {
		// a local copy of the dragon without a version, filed elsewhere; a premium game
		FileUtils.writeString("{\"id\":495201,\"name\":\"dragon\",\"title\":\"Old dragon\",\"category\":\"Association\"}",
				new File(FileUtils.getGamesDir(), "495201/495201.json"));
		// A premium game in Tutorial, which must not show up in that category's list.
		FileUtils.writeString("{\"id\":9,\"name\":\"gold\",\"title\":\"Gold\",\"category\":\"Tutorial\",\"premium\":true}",
				new File(FileUtils.getGamesDir(), "9/9.json"));

		// getGames is called directly, without going through the UI. The local dragon has no
		// version, so it is marked update_available, and the server's category, Storytelling,
		// replaces the file's Association.
		List<SimpleGame> all = GameManager.INSTANCE.getGames();
		// A key that holds only the id finds the dragon, so SimpleGame equality here goes by id.
		SimpleGame key = new SimpleGame();
		key.id = 495201L;
		SimpleGame dragon = all.get(all.indexOf(key));
		assertEquals(SimpleGame.State.update_available, dragon.remoteState);
		assertEquals("Storytelling", dragon.category);
		// The first category's adapter lists only the garden; the premium game is left out.
		assertEquals("[garden]", new GameAdapter(Repositories.categories.loadCategories().get(0)).games.toString());
	}

	@Test
	public void offlineTheListHasOnlyLocalGamesAndADownloadFails() throws Exception {
		saveState(495101L, "breakfast", "COMPLETED");
		SelectCategoryActivity categories = start();
		ListView games = openCategory(categories, "Storytelling");
		// The server stops after the list is shown, so the dragon's tile is still there to tap.
		server.stop();

		// The download fails: a network error toast appears and no introduction is started.
		games.performItemClick(tile(games, "The dragon"), 0, 0);
		ShadowLooper.idleMainLooper();
		assertEquals("Network error.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf((Activity) games.getContext()).getNextStartedActivity());

		TestGames.forget(GameManager.INSTANCE, "games");
		List<SimpleGame> offline = GameManager.INSTANCE.getGames();
		// Rebuilt offline, the list keeps only the two preloaded games, both marked local.
		assertEquals(2, offline.size());
		for (SimpleGame game : offline) {
			assertEquals(SimpleGame.State.local, game.remoteState);
		}
	}
}

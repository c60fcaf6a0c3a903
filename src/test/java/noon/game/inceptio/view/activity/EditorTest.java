/*
 * Drives the puzzle editor through Robolectric the way a player would. Each test starts at the
 * splash and menu, or builds one activity directly, and then clicks, types and drags. It checks
 * toasts, dialogs, the session's game and what the local and remote repositories hold. The private
 * helpers act as the player's hands, and most of them idle the main looper after acting so posted
 * work has run before the next assertion. Before each test a server is started afresh, the
 * tutorial singleton is cleared and edit mode is turned off; after it the server is stopped, so no
 * state carries from one test to the next.
 */
package noon.game.inceptio.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static noon.game.inceptio.TestGames.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import noon.game.inceptio.Ids;
import noon.game.inceptio.TestGames;
import noon.game.inceptio.manager.AppPreferences;
import noon.game.inceptio.manager.GameManager;
import noon.game.inceptio.model.Combination;
import noon.game.inceptio.model.Element;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.model.json.SimpleGame;
import noon.game.inceptio.registry.GameStateStore;
import noon.game.inceptio.registry.Repositories;
import noon.game.inceptio.util.FileUtils;
import noon.game.inceptio.util.GameApp;
import noon.game.inceptio.view.ColorBox;
import noon.game.inceptio.view.ElementSelectView;
import noon.game.inceptio.view.ElementView;
import noon.game.inceptio.view.tutorial.TutorialManager;
import noon.game.inceptio.view.tutorial.TutorialView;
import standin.server.GameServerStandIn;

/** Jobs 13-17: the puzzle editor, the element and combination editors, publishing, editing from the list. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	/**
	 * Set before each test and stopped after it; the tests call nothing else on it.
	 */
	private GameServerStandIn server;

	@Before
	public void start() throws Exception {
		// Kept so that stop() can shut down the same server after the test.
		server = TestGames.startAfresh();
		// Process-wide state starts as in a fresh process.
		Field tutorials = TutorialManager.class.getDeclaredField("instance");
		// The field is private, so reflection must open it before the static singleton can be
		// nulled; the tutorialShown checks need a tutorial state with no steps left over from an
		// earlier test.
		tutorials.setAccessible(true);
		tutorials.set(null, null);
		// The session singleton outlives each test, so edit mode is turned off here; a new process
		// is not relied on to reset it.
		noon.game.inceptio.manager.GameSession.instance.editMode = false;
	}

	@After
	public void stop() {
		server.stop();
	}

	// ---- the player's hands

	/** The app's start: the splash screen, then the menu once the game list is loaded. */
	private static Activity menu() throws Exception {
		return next(TestGames.splash());
	}

	/** Hands the finished callee's result to its caller. */
	private static void back(Activity caller, Activity callee) {
		// If the callee never called finish, the test fails here instead of delivering a result
		// that was never set.
		assertTrue(callee.isFinishing());
		// Robolectric does not route results between activities on its own. The callee's request
		// intent, result code and result data are handed to the caller's onActivityResult here,
		// and idling then runs whatever the caller posts in response.
		shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
		idle();
	}

	private static void idle() {
		// Runs every task queued on the main looper that is due now, so toasts and dialogs posted
		// by the last action exist before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(View view) {
		// performClick calls the listener synchronously; the idle that follows covers work the
		// listener posts.
		view.performClick();
		idle();
	}

	private static void click(Activity a, int id) {
		click(a.findViewById(id));
	}

	/**
	 * Sets the text without idling. Callers that need posted or background results idle or wait
	 * themselves, as choose does.
	 */
	private static void type(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	private static void type(Activity a, int id, String text) {
		// Searching from the decor view covers the whole window, not only the content layout.
		type(a.getWindow().getDecorView(), id, text);
	}

	private static String toast() {
		// The latest toast of the test stays the latest until another one replaces it, so an
		// assertion only proves something right after the action that should show the toast.
		return ShadowToast.getTextOfLatestToast();
	}

	private static Dialog dialog() {
		// This is the latest dialog created, and it may already be dismissed; callers that care
		// check isShowing.
		return ShadowDialog.getLatestDialog();
	}

	/** Picks an item of the latest list dialog (context menu, file chooser). */
	private static void pick(int item) {
		// The cast fails if the latest dialog is not an AlertDialog. clickOnItem calls the
		// dialog's item listener for that position.
		shadowOf((AlertDialog) dialog()).clickOnItem(item);
		idle();
	}

	private static boolean tutorialShown() {
		// True only when the latest dialog exists, is showing, and holds a TutorialView somewhere
		// in its window's view tree.
		return dialog() != null && dialog().isShowing() && find(dialog().getWindow().getDecorView(), TutorialView.class) != null;
	}

	/**
	 * Depth-first, pre-order search. The root itself is tested first, then each child from index
	 * 0. The first match wins, and null means there is none. For a view that is not a group, the
	 * loop condition fails at once.
	 */
	private static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The element select row i of a step 3 or combination screen. */
	private static ElementSelectView row(Activity a, int container, int i) {
		// Each row of the container is a group whose first child is the ElementSelectView; the
		// casts fail if the layout has another shape.
		return (ElementSelectView) ((ViewGroup) ((ViewGroup) a.findViewById(container)).getChildAt(i)).getChildAt(0);
	}

	/** Types a label and waits for the suggestions (the game's elements and the server's search). */
	private static void choose(ElementSelectView row, String label) throws Exception {
		// Typing starts the lookup.
		type(row, Ids.SelectElementTextView, label);
		// Polls until the AutoCompleteTextView's adapter holds at least one suggestion, so the
		// test does not go on while the search is still pending.
		TestGames.waitFor(() -> ((android.widget.AutoCompleteTextView) row.findViewById(Ids.SelectElementTextView)).getAdapter().getCount() > 0);
	}

	private static ElementView onBoard(GameActivity game, String name) {
		// Walks the board's children in order and returns the first ElementView whose element name
		// matches, ignoring case. A null result means the element is not on the board, and tests
		// use that to check that it was removed.
		for (int i = 0; i < game.boardView.board.getChildCount(); i++) {
			View view = game.boardView.board.getChildAt(i);
			if (view instanceof ElementView && ((ElementView) view).getElement().name.equalsIgnoreCase(name)) {
				return (ElementView) view;
			}
		}
		return null;
	}

	/** Drags an element view onto another with the finger. */
	private static void drag(View from, View to) {
		// The move and up events add the offset between the two views' screen positions to the
		// dragged view's local centre. Example: with a view 80 wide at x 100 and a target at x
		// 300, x is 40 and dx is 200, so the finger ends at local 240, which is screen 340, that
		// is, 40 px into the target. That is the target's centre only when both views have the
		// same size.
		int[] a = new int[2], b = new int[2];
		from.getLocationOnScreen(a);
		to.getLocationOnScreen(b);
		float x = from.getWidth() / 2f, y = from.getHeight() / 2f, dx = b[0] - a[0], dy = b[1] - a[1];
		long t = SystemClock.uptimeMillis();
		// All three events go to the dragged view with the same down time t, and are spaced 100 ms
		// apart.
		from.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		from.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
		from.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		idle();
	}

	/** Menu > Create, then a title, description and introduction: step 3. */
	private Activity toStep3(String title) throws Exception {
		// Fills every required field, so the validation toasts checked in the first test do not
		// stop the walk.
		Activity menu = menu();
		click(menu, Ids.CreateGame);
		Activity step1 = next(menu);
		type(step1, Ids.GameTitle, title);
		type(step1, Ids.GameDescription, "Cook things");
		click(step1, Ids.NextButton);
		Activity step2 = next(step1);
		type(step2, Ids.GameIntroduction, "Let us cook");
		click(step2, Ids.NextButton);
		return next(step2);
	}

	/** From step 3: Next, then Create on step 4: the board in edit mode. */
	private static GameActivity toBoard(Activity step3) {
		// Step 3 must already hold at least one known start element, or Next stays on step 3.
		click(step3, Ids.NextButton);
		Activity step4 = next(step3);
		click(step4, Ids.CreateGameButton);
		return (GameActivity) next(step4);
	}

	// ---- the jobs

	@Test
	public void newPuzzleGoesThroughTheFourStepsToTheBoardInEditMode() throws Exception {
		Activity menu = menu();
		click(menu, Ids.CreateGame);
		Activity step1 = next(menu);
		// The tutorial shows here because the tutorial singleton was cleared before the test.
		assertTrue(tutorialShown());
		click(step1, Ids.NextButton);
		// The empty title is rejected before the description is checked; each refusal keeps the
		// player on step 1.
		assertEquals("Please enter a title.", toast());
		type(step1, Ids.GameTitle, "My kitchen");
		click(step1, Ids.NextButton);
		assertEquals("Please enter a description.", toast());
		type(step1, Ids.GameDescription, "Cook things");
		click(step1, Ids.NextButton);
		Activity step2 = next(step1);
		// Previous finishes step 2 and removes it from EditGameSession.activityStack, so step 1
		// stays usable and a second Next opens a new step 2.
		click(step2, Ids.PreviousButton);
		assertTrue(step2.isFinishing());
		assertFalse(EditGameSession.activityStack.contains(step2));
		click(step1, Ids.NextButton);
		step2 = next(step1);
		type(step2, Ids.GameIntroduction, "Let us cook");
		click(step2, Ids.NextButton);
		Activity step3 = next(step2);

		// Step 3 refuses an empty start list first, then a label that matches no element, and
		// names that label in the toast.
		click(step3, Ids.NextButton);
		assertEquals("Please give at least one start element.", toast());
		type(row(step3, Ids.GameStartElements, 0), Ids.SelectElementTextView, "Xyz");
		click(step3, Ids.NextButton);
		assertEquals("Unknown element: Xyz", toast());
		// The prefix and then the full label each wait for suggestions before the row is used.
		choose(row(step3, Ids.GameStartElements, 0), "Fir");
		choose(row(step3, Ids.GameStartElements, 0), "Fire");
		click(step3, Ids.GameAddStartElementButton);
		choose(row(step3, Ids.GameStartElements, 1), "Water");
		click(step3, Ids.NextButton);
		Activity step4 = next(step3);
		((CheckBox) step4.findViewById(Ids.TimeLimitCheckbox)).setChecked(true);
		// The typed 120 ends up as game.timeLimit, as the assertion below checks.
		type(step4, Ids.TimeLimit, "120");
		((CheckBox) step4.findViewById(Ids.Elimination)).setChecked(true);
		// The puzzle is saved before the board opens, as the toast shows.
		click(step4, Ids.CreateGameButton);
		assertEquals("Puzzle saved.", toast());
		GameActivity board = (GameActivity) next(step4);

		// Creating the board finishes the whole editor chain, step 1 included, and not only step
		// 4.
		assertTrue(step1.isFinishing() && step4.isFinishing());
		assertEquals("My kitchen [edit mode]", ((TextView) board.findViewById(Ids.GameTitle)).getText().toString());
		Game game = noon.game.inceptio.manager.GameSession.instance.game;
		// The name comes from the title without its space: "My kitchen" becomes "Mykitchen".
		assertEquals("Mykitchen", game.name);
		assertEquals("Let us cook", game.introduction);
		assertEquals(120, game.timeLimit);
		// The Elimination checkbox sets the game's category to the elimination category's label.
		assertEquals(Repositories.categories.getEliminationCategory().label, game.category);
		assertNotNull(onBoard(board, "fire"));
		assertNotNull(onBoard(board, "water"));
		assertTrue(Repositories.localGames.hasLocalGame(TestGames.summary(game)));
	}

	@Test
	public void elementGetsAColourAndAnIconFromTheImagesOrAFile() throws Exception {
		// External storage gets a folder with one PNG and one text file. The chooser later lists
		// only cat.png inside pics, so the text file is filtered out.
		File pics = new File(Environment.getExternalStorageDirectory(), "pics");
		pics.mkdirs();
		FileUtils.copyStream(GameApp.context.getAssets().open("preload_images/icon_red.png"), pics, "cat.png");
		FileUtils.writeString("not an image", new File(pics, "notes.txt"));
		Activity step3 = toStep3("Zoo");

		// An element created from a start-element row opens with its Start box already checked.
		click(row(step3, Ids.GameStartElements, 0).getNewElementButton());
		Activity element = next(step3);
		assertTrue(tutorialShown());
		assertTrue(((CheckBox) element.findViewById(Ids.ElementStart)).isChecked());
		click(element, Ids.CreateElementButton);
		assertEquals("Please enter a name.", toast());
		type(element, Ids.ElementName, "Sun");
		click(element, Ids.ElementColor);
		Dialog colours = dialog();
		// An invalid value is refused with a toast and the colour dialog stays open; the valid
		// value is then stored with a leading "#".
		type(colours.getWindow().getDecorView(), Ids.ColorBoxEditText, "zz");
		click(colours.findViewById(Ids.ColorBoxOkButton));
		assertEquals("Invalid colour: use rrggbb.", toast());
		type(colours.getWindow().getDecorView(), Ids.ColorBoxEditText, "00ff00");
		click(colours.findViewById(Ids.ColorBoxOkButton));
		assertFalse(colours.isShowing());
		assertEquals("#00ff00", ((ColorBox) element.findViewById(Ids.ElementColor)).getColorString());
		click(element, Ids.ElementIcon);
		// Item 0 of the icon menu opens the built-in image grid; item 1 opens the file chooser
		// further down.
		pick(0);
		Activity thumbnails = next(element);
		android.widget.GridView grid = (android.widget.GridView) thumbnails.findViewById(Ids.ImageGrid);
		assertEquals(4, grid.getAdapter().getCount());
		// The grid has no child views until they are populated, and performItemClick needs them.
		shadowOf(grid).populateItems();
		shadowOf(grid).performItemClick(2);
		back(element, thumbnails);
		click(element, Ids.CreateElementButton);
		assertEquals("Element saved.", toast());
		back(step3, element);
		Element sun = row(step3, Ids.GameStartElements, 0).getElement();
		assertEquals("Sun", sun.label);
		assertEquals("#00ff00", sun.color);
		// The element's image URL is the adapter item that was clicked.
		assertEquals(grid.getAdapter().getItem(2), sun.imageUrl);

		click(step3, Ids.GameAddStartElementButton);
		click(row(step3, Ids.GameStartElements, 1).getNewElementButton());
		element = next(step3);
		type(element, Ids.ElementName, "Cat");
		click(element, Ids.ElementIcon);
		pick(1);
		FileExplorerActivity files = (FileExplorerActivity) next(element);
		// Navigation by position: 0 enters pics, 0 again is Up, 0 enters pics again, and 1 picks
		// cat.png.
		assertEquals("[pics]", Arrays.toString(names(files)));
		pick(0);
		assertEquals("[Up, cat.png]", Arrays.toString(names(files)));
		pick(0);
		assertEquals("[pics]", Arrays.toString(names(files)));
		pick(0);
		pick(1);
		back(element, files);
		click(element, Ids.CreateElementButton);
		back(step3, element);
		Element cat = row(step3, Ids.GameStartElements, 1).getElement();
		// The URL points at the source file, and a copy named after the element's label lands in
		// the images folder.
		assertEquals("file://" + new File(pics, "cat.png"), cat.imageUrl);
		assertTrue(new File(FileUtils.getImagesDir(), "Cat.png").length() > 0);
		assertEquals("[Sun, Cat]", EditGameSession.game.startElements.toString());

		// The puzzle's own Sun is offered before the server's "sun".
		click(step3, Ids.GameAddStartElementButton);
		choose(row(step3, Ids.GameStartElements, 2), "sun");
		// The chosen element has no id, which is how the test tells the puzzle's own Sun from the
		// server's one.
		assertNull(row(step3, Ids.GameStartElements, 2).getElement().id);
	}

	/**
	 * Copies the entry names in the chooser's current order for a compact string comparison.
	 */
	private static String[] names(FileExplorerActivity files) {
		String[] names = new String[files.entries.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = files.entries[i].name;
		}
		return names;
	}

	@Test
	public void combinationAddedInEditModeShowsItsOutputs() throws Exception {
		Activity step3 = toStep3("Kitchen");
		choose(row(step3, Ids.GameStartElements, 0), "Water");
		click(step3, Ids.GameAddStartElementButton);
		choose(row(step3, Ids.GameStartElements, 1), "Fire");
		GameActivity board = toBoard(step3);

		// In edit mode, dropping one element on another opens the combination editor with both as
		// inputs; it does not combine them.
		drag(onBoard(board, "water"), onBoard(board, "fire"));
		Activity editor = next(board);
		assertEquals("Water", ((TextView) editor.findViewById(Ids.InputElement1)).getText().toString());
		assertEquals("Fire", ((TextView) editor.findViewById(Ids.InputElement2)).getText().toString());
		// Create with no output element does nothing visible, and the editor stays open.
		click(editor, Ids.CreateButton);
		assertFalse(editor.isFinishing());
		click(editor, Ids.OutputAddButton);
		// Child 2 of a row is its remove control: removing the added second row brings the count
		// back to 1.
		click(((ViewGroup) ((ViewGroup) editor.findViewById(Ids.OutputElements)).getChildAt(1)).getChildAt(2));
		assertEquals(1, ((ViewGroup) editor.findViewById(Ids.OutputElements)).getChildCount());
		click(row(editor, Ids.OutputElements, 0).getNewElementButton());
		Activity element = next(editor);
		type(element, Ids.ElementName, "Steam");
		((CheckBox) element.findViewById(Ids.ElementEnd)).setChecked(true);
		click(element, Ids.CreateElementButton);
		back(editor, element);
		// The new Steam, marked as an end element, is the output; Create then adds the
		// combination.
		click(editor, Ids.CreateButton);
		assertEquals("Combination added.", toast());
		back(board, editor);
		// Steam ends the puzzle: the completed dialog shows
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown.findViewById(1001) != null));

		Game game = noon.game.inceptio.manager.GameSession.instance.game;
		// Back on the board, the combination is applied: Steam appears and Water is gone.
		assertEquals("[Water + Fire = Steam]", game.combinations.toString());
		assertNotNull(onBoard(board, "steam"));
		assertNull(onBoard(board, "water"));

		// The same inputs dropped again as a new combination are refused.
		Combination again = new Combination();
		// Builds the editor directly with a Combination extra whose inputs are the same two
		// elements, instead of dragging again.
		again.inputElements = new ArrayList<Element>(Arrays.asList(game.getElementByName("Water"), game.getElementByName("Fire")));
		editor = Robolectric.buildActivity(EditCombinationActivity.class,
				new Intent(board, EditCombinationActivity.class).putExtra("EditCombination", again)).setup().get();
		row(editor, Ids.OutputElements, 0).setElement(game.getElementByName("Steam"));
		click(editor, Ids.CreateButton);
		// A repeated input pair is refused and the game keeps its single combination.
		assertEquals("This combination already exists.", toast());
		assertFalse(editor.isFinishing());
		assertEquals(1, game.combinations.size());
	}

	@Test
	public void publishingAPuzzleAsksANicknameAndGivesItTheServersId() throws Exception {
		menu();
		Game game = TestGames.alchemy(null);
		// Filed under the user category, the puzzle counts as the player's own.
		game.category = Repositories.categories.getUserCategory().label;
		// These two plus the game's own give 7 combinations, which is refused below; the one added
		// after the refusal makes the 8 asserted at the end.
		game.combinations.add(TestGames.combination(game, "stone water", "sand"));
		game.combinations.add(TestGames.combination(game, "stone fire", "lava"));
		GameManager.INSTANCE.saveGame(game);
		GameStateStore.prepare(game);
		// The board is built directly in edit mode, with window focus given.
		GameActivity board = Robolectric.buildActivity(GameActivity.class,
				new Intent(GameApp.context, GameActivity.class).putExtra("editMode", true)).setup().windowFocusChanged(true).get();

		shadowOf(board).clickMenuItem(Ids.MenuSendGame);
		assertEquals("A puzzle needs 5 elements and 8 combinations before it can be sent.", toast());
		game.combinations.add(TestGames.combination(game, "sand fire", "stone"));
		shadowOf(board).clickMenuItem(Ids.MenuSendGame);
		// The first dialog confirms sending; the nickname dialog follows it.
		click(dialog().findViewById(Ids.positiveButton));
		Dialog nickname = dialog();
		// The nickname dialog's field is found by type, since it has no id used here.
		find(nickname.getWindow().getDecorView(), EditText.class).setText("Ada");
		click(nickname.findViewById(Ids.positiveButton));
		assertEquals("Sent. Thank you!", toast());

		// After sending, the nickname is stored, the game and each of its elements carry the
		// server's ids, and the game appears in the game list.
		assertEquals("Ada", AppPreferences.getNickname());
		assertNotNull(game.id);
		for (Element element : game.allElements) {
			assertNotNull(element.id);
		}
		assertTrue(GameManager.INSTANCE.getGames().contains(TestGames.summary(game)));
		SimpleGame listed = null;
		for (SimpleGame served : Repositories.remoteGames.loadGameList()) {
			// Keeps the last served entry with the game's id across the whole list.
			listed = game.id.equals(served.id) ? served : listed;
		}
		assertEquals("Ada", listed.author);
		Game served = Repositories.remoteGames.loadGame(game.id);
		assertEquals("Alchemy", served.title);
		// The server's end element has the same id as the local gold, so the ids given by the
		// server were written back into the local game.
		assertEquals(game.getElementByName("gold").id, served.endElements.get(0).id);
		assertEquals(8, Repositories.localGames.loadLocalGame(TestGames.summary(game)).combinations.size());
	}

	@Test
	public void suggestionsOnADownloadedGameAreSent() throws Exception {
		menu();
		// The nickname is set beforehand, so no nickname dialog appears when sending.
		AppPreferences.setNickname("Ada");
		SimpleGame dragon = null;
		for (SimpleGame listed : GameManager.INSTANCE.getGames()) {
			// Compares the unboxed id with this constant after a null check; the loop keeps the
			// last match.
			dragon = listed.id != null && listed.id == 495201L ? listed : dragon;
		}
		// The game is fetched before the session starts it, and the board is then built with no
		// extras.
		GameManager.INSTANCE.fetchGame(dragon);
		Game game = noon.game.inceptio.manager.GameSession.instance.startGame(dragon);
		GameActivity board = Robolectric.buildActivity(GameActivity.class).setup().windowFocusChanged(true).get();
		shadowOf(board).clickMenuItem(Ids.MenuEditGame);

		drag(onBoard(board, "knight"), onBoard(board, "princess"));
		Activity editor = next(board);
		// Output chosen from an existing element; Create records a suggestion, since this is a
		// downloaded game.
		choose(row(editor, Ids.OutputElements, 0), "Hero");
		click(editor, Ids.CreateButton);
		back(board, editor);
		assertTrue(game.hasUnsentSuggestion());
		// With a suggestion not yet sent, Back asks first instead of leaving; confirming sends and
		// then finishes the board.
		board.onBackPressed();
		assertFalse(board.isFinishing());
		click(dialog().findViewById(Ids.positiveButton));
		assertEquals("Sent. Thank you!", toast());
		assertTrue(board.isFinishing());

		Combination sent = game.userData.suggestedCombinations.iterator().next();
		assertEquals("[Knight, Princess]", sent.inputElements.toString());
		assertEquals("Ada", sent.author);
		assertNotNull(sent.id);
		// The suggestion's new id is persisted in the game's user JSON file.
		assertTrue(new String(java.nio.file.Files.readAllBytes(FileUtils.getGameUserJson(game).toPath())).contains(sent.id.toString()));
	}

	@Test
	public void editingAnOwnPuzzleFromTheListShowsTheChange() throws Exception {
		menu();
		Game game = TestGames.alchemy(null);
		game.category = Repositories.categories.getUserCategory().label;
		game.description = "Mix the elements";
		GameManager.INSTANCE.saveGame(game);
		// The list shows only the user category, so the saved Alchemy is row 0.
		SelectGameActivity list = Robolectric.buildActivity(SelectGameActivity.class, new Intent(GameApp.context,
				SelectGameActivity.class).putExtra("Category", Repositories.categories.getUserCategory())).setup().get();
		ListView games = (ListView) list.findViewById(Ids.GameListView);
		// Idles so that the list loads its rows before they are clicked.
		idle();

		// A long click opens the row's context menu; item 2 starts editing.
		games.getChildAt(0).performLongClick();
		pick(2);
		Activity step1 = next(list);
		// Step 1 is titled for editing and is prefilled from the saved game.
		assertEquals("Edit puzzle", ((TextView) step1.findViewById(Ids.NewGameTitle)).getText().toString());
		assertEquals("Alchemy", ((TextView) step1.findViewById(Ids.GameTitle)).getText().toString());
		assertEquals("Mix the elements", ((TextView) step1.findViewById(Ids.GameDescription)).getText().toString());
		type(step1, Ids.GameTitle, "Alchemy two");
		click(step1, Ids.NextButton);
		Activity step2 = next(step1);
		click(step2, Ids.NextButton);
		Activity step3 = next(step2);
		assertEquals("water", row(step3, Ids.GameStartElements, 0).getElement().label);
		// Child 2 of row 1 removes the second start element; mud is then added as a new row.
		click(((ViewGroup) ((ViewGroup) step3.findViewById(Ids.GameStartElements)).getChildAt(1)).getChildAt(2));
		click(step3, Ids.GameAddStartElementButton);
		choose(row(step3, Ids.GameStartElements, 2), "mud");
		click(step3, Ids.NextButton);
		Activity step4 = next(step3);
		// When editing, step 4 reads Save and opens no board.
		assertEquals("Save", ((TextView) step4.findViewById(Ids.CreateGameButton)).getText().toString());
		click(step4, Ids.CreateGameButton);
		assertNull(shadowOf(step4).getNextStartedActivity());
		// Step 1 was finished with the rest of the chain, and its result reaches the list.
		back(list, step1);
		// Lets delayed work up to one second ahead run, so the list row shows the new title.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

		assertEquals("Alchemy two", ((TextView) games.getChildAt(0).findViewById(Ids.GameViewTitle)).getText().toString());
		Game saved = Repositories.localGames.loadLocalGame(TestGames.summary(game));
		assertEquals("Alchemy two", saved.title);
		assertEquals("[water, earth, mud]", saved.startElements.toString());
	}
}


/*
 * Plays preloaded games on Robolectric through the real screens. load starts a listed game in the
 * session, and open goes through its introduction to whichever board activity that screen
 * launches. drag, doubleTap and touch feed finger events timed by a clock the test owns. The tests
 * check the board's labels, toasts, dialogs, the title and the session's user data. reset runs
 * before and after every test to empty the tutorial manager, clear the in-house-ad flag and leave
 * edit mode, because all of these live in static state shared between tests.
 */
package noon.game.inceptio.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import noon.game.inceptio.Ids;
import noon.game.inceptio.TestGames;
import noon.game.inceptio.manager.GameManager;
import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.model.UserData.GameState;
import noon.game.inceptio.model.json.SimpleGame;
import noon.game.inceptio.util.GameApp;
import noon.game.inceptio.view.ElementView;
import noon.game.inceptio.view.tutorial.TutorialManager;

/** A player on the game screens: the board, the picker, the combinations list, the variants, the ads. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	/**
	 * Kept so that a test can pause, stop and destroy the board, and open a new board in its
	 * place.
	 */
	private ActivityController<? extends GameActivity> controller;
	private GameActivity activity;
	/**
	 * Event time for touch: starts at 1000, grows by 100 per event, and jumps 1000 before each
	 * double tap.
	 */
	private long clock = 1000;

	@Before
	@After
	public void reset() {
		// Pops every tutorial step, so tests begin with no hint dialog unless the loaded game adds
		// one.
		while (TutorialManager.getInstance().hasSteps())
			TutorialManager.getInstance().pop();
		// Cleared so that the first Back in a test shows the in-house ad again.
		AdSupportActivity.inHouseShown = false;
		GameSession.instance.editMode = false;
	}

	/** Loads a preloaded game as the game list does. */
	private static Game load(long id) {
		// Starts the first listed game with that id in the session and returns it; an unknown id
		// fails the test.
		for (SimpleGame game : GameManager.INSTANCE.getGames())
			if (game.id == id)
				return GameSession.instance.startGame(game);
		throw new AssertionError("no game " + id);
	}

	/** Opens the loaded game's board from its introduction, as the game list does. */
	private void open() throws ClassNotFoundException {
		// Clicking Play only records the next intent, so the board is built by hand from it.
		Activity introduction = Robolectric.buildActivity(GameIntroductionActivity.class).setup().get();
		introduction.findViewById(Ids.PlayGame).performClick();
		Intent board = shadowOf(introduction).getNextStartedActivity();
		// Building the class named in the intent gives the exact board subclass the introduction
		// picked, such as EliminationGameActivity for an elimination game.
		controller = Robolectric.buildActivity((Class<? extends GameActivity>) Class.forName(board.getComponent().getClassName()), board).setup();
		controller.windowFocusChanged(true);
		activity = controller.get();
		idle(0);
	}

	private static void setPreference(String key, String value) {
		// commit writes synchronously, so the next read sees the value.
		PreferenceManager.getDefaultSharedPreferences(GameApp.context).edit().putString(key, value).commit();
	}

	private static void setPreference(String key, boolean value) {
		PreferenceManager.getDefaultSharedPreferences(GameApp.context).edit().putBoolean(key, value).commit();
	}

	private static void idle(long millis) {
		// Advances the looper clock by that many milliseconds and runs every task due within it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private ViewGroup board() {
		return activity.findViewById(Ids.Gameboard);
	}

	/** The labels of the element views on the board, sorted. */
	private List<String> labels() {
		// Sorted, so assertions do not depend on the order of the views.
		List<String> labels = new ArrayList<String>();
		for (int i = 0; i < board().getChildCount(); i++)
			if (board().getChildAt(i) instanceof ElementView)
				labels.add(((ElementView) board().getChildAt(i)).getElement().label);
		Collections.sort(labels);
		return labels;
	}

	private ElementView element(String label) {
		// Searches from the last child, so with duplicates it returns the one drawn on top, such
		// as a second Fire added by a double tap.
		for (int i = board().getChildCount() - 1; i >= 0; i--)
			if (board().getChildAt(i) instanceof ElementView && ((ElementView) board().getChildAt(i)).getElement().label.equals(label))
				return (ElementView) board().getChildAt(i);
		throw new AssertionError("no " + label + " on the board");
	}

	private static int[] centre(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Screen coordinates of the view's centre.
		return new int[] {location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2};
	}

	/** A finger event at a screen point, delivered to the view as the window would. */
	private void touch(View view, int action, int[] point) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Converts the screen point to the view's own coordinates. Down time and event time are
		// both the current clock value.
		MotionEvent event = MotionEvent.obtain(clock, clock, action, point[0] - location[0], point[1] - location[1], 0);
		view.dispatchTouchEvent(event);
		clock += 100;
		idle(0);
	}

	private void drag(View view, View target) {
		// One move goes half-way and one ends on the target, and all events go to the dragged
		// view.
		int[] from = centre(view), to = centre(target);
		touch(view, MotionEvent.ACTION_DOWN, from);
		touch(view, MotionEvent.ACTION_MOVE, new int[] {(from[0] + to[0]) / 2, (from[1] + to[1]) / 2});
		touch(view, MotionEvent.ACTION_MOVE, to);
		touch(view, MotionEvent.ACTION_UP, to);
		// 1100 ms of idling lets delayed work after the drop run before the assertions.
		idle(1100);
	}

	private void doubleTap(View view) {
		// The jump keeps these taps apart from earlier events. The four events then fall at clock
		// c, c+100, c+200 and c+300.
		clock += 1000;
		for (int i = 0; i < 2; i++) {
			touch(view, MotionEvent.ACTION_DOWN, centre(view));
			touch(view, MotionEvent.ACTION_UP, centre(view));
		}
	}

	private static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Fails at once if the latest dialog is no longer showing.
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static String dialogMessage() {
		return ((TextView) dialog().findViewById(Ids.message)).getText().toString();
	}

	private static void answer(boolean yes) {
		// Clicks Yes or No on the latest showing dialog.
		dialog().findViewById(yes ? Ids.positiveButton : Ids.negativeButton).performClick();
		idle(0);
	}

	private String title() {
		return ((TextView) activity.findViewById(Ids.GameTitle)).getText().toString();
	}

	@Test
	public void combiningTwoElementsShowsTheNewOneWithVibration() throws Exception {
		load(495101);
		open();
		assertEquals("[Fire, Flour, Milk, Water]", labels().toString());

		drag(element("Flour"), element("Water"));

		// Combining removes both inputs and adds the result.
		assertEquals("[Dough, Fire, Milk]", labels().toString());
		assertEquals(View.VISIBLE, element("Dough").getVisibility());
		assertEquals("Flour + Water = Dough", ShadowToast.getTextOfLatestToast());
		assertEquals(4, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getPattern().length);
		// The count rises from 4/10 at the start to 5/10 after one new element.
		assertEquals("Breakfast (5/10)", title());
	}

	@Test
	public void aMessageIsShownItsDescriptionAlertedAndItsActionRun() throws Exception {
		// The message has "|"-separated parts: the first is toasted, "desc:" adds its text under
		// the result's name in an alert, and "action:reset" puts the board back and clears the
		// guessed combinations.
		load(495101).combinations.get(4).message = "Hot!|desc:It steams.|action:reset";
		open();

		drag(element("Milk"), element("Fire"));

		assertEquals("Hot!", ShadowToast.getTextOfLatestToast());
		assertEquals("Hot milk\nIt steams.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("[Fire, Flour, Milk, Water]", labels().toString());
		assertTrue(GameSession.instance.game.userData.guessedCombinations.isEmpty());
	}

	@Test
	public void combineOnlyNewRefusesAFoundCombination() throws Exception {
		load(495101);
		open();
		// Double taps duplicate Flour and Water. After the first combination a Flour and a Water
		// remain, and combining them again is refused.
		setPreference("combineOnlyNew", true);
		doubleTap(element("Flour"));
		doubleTap(element("Water"));
		drag(element("Flour"), element("Water"));

		drag(element("Flour"), element("Water"));

		assertEquals("[Dough, Fire, Flour, Milk, Water]", labels().toString());
	}

	@Test
	public void anElementDroppedOnTheTrashLeavesTheBoard() throws Exception {
		load(495101);
		open();

		// Dropping on the delete button removes the element.
		drag(element("Milk"), activity.findViewById(Ids.DeleteButton));

		assertEquals("[Fire, Flour, Water]", labels().toString());
	}

	@Test
	public void theTrashRemovesTerminalElementsOnClickAndAllOnLongClick() throws Exception {
		load(495101);
		open();
		drag(element("Milk"), element("Flour"));
		drag(element("Batter"), element("Fire"));

		activity.findViewById(Ids.DeleteButton).performClick();
		// A click asks to remove terminal elements; confirming leaves only Water. A long click
		// asks to remove everything.
		assertEquals(activity.getString(noon.game.inceptio.StringResources.remove_terminal_elements), dialogMessage());
		answer(true);
		assertEquals("[Water]", labels().toString());

		activity.findViewById(Ids.DeleteButton).performLongClick();
		answer(true);
		assertEquals("[]", labels().toString());
	}

	@Test
	public void aDoubleClickOnTheBoardReordersTheElements() throws Exception {
		load(495101);
		open();
		ElementView milk = element("Milk");
		// Dropping Milk on the Add button moves it away from its place.
		drag(milk, activity.findViewById(Ids.AddButton));
		int moved = ((ViewGroup.MarginLayoutParams) milk.getLayoutParams()).topMargin;

		// Two clicks in a row make a double click, which asks first; after Yes the reordering
		// moves Milk up.
		board().performClick();
		board().performClick();
		answer(true);

		assertTrue(((ViewGroup.MarginLayoutParams) milk.getLayoutParams()).topMargin < moved);
	}

	@Test
	public void helpBeyondTheAllowanceWaitsForTheDailyRefundThenGivesAHint() throws Exception {
		load(495101);
		open();
		activity.findViewById(Ids.ShowDetail).performClick();
		// The help allowance is used up at the start.
		assertEquals(activity.getString(noon.game.inceptio.StringResources.no_more_help), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// A refund date one day back (86400000 ms) makes a refund due, so help asks to use it.
		GameSession.instance.game.userData.helpRefund = new Date(System.currentTimeMillis() - 86400000L);
		activity.findViewById(Ids.ShowDetail).performClick();
		assertEquals(activity.getString(noon.game.inceptio.StringResources.help_refund), dialogMessage());
		answer(true);

		// Yes gives a hint and counts one use of help.
		assertEquals("Flour+Water = ?", ShadowToast.getTextOfLatestToast());
		assertEquals(1, GameSession.instance.game.userData.helpUsed);

		// refunded once a day only
		ShadowAlertDialog.reset();
		activity.findViewById(Ids.ShowDetail).performClick();
		assertEquals(activity.getString(noon.game.inceptio.StringResources.no_more_help), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void aTimedGameCountsDownAndFailsAtItsLimit() throws Exception {
		// With a 3 s limit, 1 s leaves 00:00:02 in the title, and 2 s more reaches the limit.
		load(495101).timeLimit = 3;
		open();

		idle(1000);
		assertEquals("Breakfast [00:00:02]", title());
		idle(2000);

		assertEquals(GameState.FAILED, GameSession.instance.game.userData.state);
		assertEquals(activity.getString(noon.game.inceptio.StringResources.restart_question), dialogMessage());
		// Declining the restart closes the board.
		answer(false);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void reachingTheEndElementCompletesTheGameAfterADuplicate() throws Exception {
		load(495101);
		open();

		// A double tap duplicates Fire, so one Fire remains after each of the two recipes that
		// need one.
		doubleTap(element("Fire"));
		assertEquals("[Fire, Fire, Flour, Milk, Water]", labels().toString());
		drag(element("Flour"), element("Water"));
		drag(element("Dough"), element("Fire"));
		drag(element("Milk"), element("Fire"));
		drag(element("Bread"), element("Hot milk"));

		assertEquals(GameState.COMPLETED, GameSession.instance.game.userData.state);
		assertEquals("Breakfast is served!", ((EditText) dialog().findViewById(1001)).getText().toString());
	}

	@Test
	public void theBoardIsSavedOnPauseAndRestoredOnReturn() throws Exception {
		load(495101);
		open();
		drag(element("Flour"), element("Water"));
		// A full teardown saves the board, and the next open restores it.
		controller.pause().stop().destroy();

		load(495101);
		open();

		assertEquals("[Dough, Fire, Milk]", labels().toString());
	}

	/**
	 * The picker is built from the result intent. The grid is measured and laid out at 320×400 so
	 * that its items have views that can be clicked.
	 */
	private ElementMosaicActivity openPicker() {
		activity.findViewById(Ids.AddButton).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		ElementMosaicActivity picker = Robolectric.buildActivity(ElementMosaicActivity.class, pick).setup().get();
		GridView grid = picker.findViewById(Ids.ElementsGridView);
		grid.measure(0, 0);
		grid.layout(0, 0, 320, 400);
		return picker;
	}

	@Test
	public void thePickerAddsTheSelectedElementsToTheBoard() throws Exception {
		load(495101);
		open();
		drag(element("Flour"), element("Water"));
		ElementMosaicActivity picker = openPicker();
		GridView grid = picker.findViewById(Ids.ElementsGridView);

		((EditText) picker.findViewById(Ids.ElementFilter)).setText("ou");
		// "ou" leaves two items, Flour and Dough. Both are picked and added, so the board gains a
		// second Dough and a Flour.
		TestGames.waitFor(() -> grid.getCount() == 2);
		idle(0);
		// Laid out again, since filtering changed the grid's children.
		grid.layout(0, 0, 320, 400);
		for (int i = 0; i < 2; i++)
			grid.performItemClick(grid.getChildAt(i), i, i);
		picker.findViewById(Ids.AddButton).performClick();
		shadowOf(activity).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		idle(0);

		assertEquals("[Dough, Dough, Fire, Flour, Milk]", labels().toString());
	}

	@Test
	public void thePickerHidesTerminalElementsOnRequestBelowTheExpertLevel() throws Exception {
		load(495101);
		open();
		drag(element("Milk"), element("Flour"));
		drag(element("Batter"), element("Fire"));
		ElementMosaicActivity picker = openPicker();
		assertTrue(picker.adapter.elements.toString().contains("Pancake"));

		// Hiding terminals drops Pancake. With gameLevel set to "3", a newly opened picker lists
		// it again.
		shadowOf(picker).clickMenuItem(Ids.MenuHideTerminals);
		TestGames.waitFor(() -> !picker.adapter.elements.toString().contains("Pancake"));
		setPreference("gameLevel", "3");
		assertTrue(openPicker().adapter.elements.toString().contains("Pancake"));
	}

	@Test
	public void theMenuTogglesEditModeAndOpensTheGameCreditsAndPreferences() throws Exception {
		load(495101);
		open();

		// The menu item toggles edit mode: the title shows "[edit mode]", then the progress again.
		shadowOf(activity).clickMenuItem(Ids.MenuEditGame);
		assertEquals("Breakfast [edit mode]", title());
		shadowOf(activity).clickMenuItem(Ids.MenuEditGame);
		assertEquals("Breakfast (4/10)", title());
		shadowOf(activity).clickMenuItem(Ids.MenuCredits);
		assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("game", false));
		shadowOf(activity).clickMenuItem(Ids.MenuPreferences);
		assertEquals(PreferencesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theGuessedCombinationsAreListedSorted() throws Exception {
		load(495101);
		open();
		drag(element("Milk"), element("Fire"));
		drag(element("Flour"), element("Water"));
		shadowOf(activity).clickMenuItem(Ids.MenuGuessedCombinations);
		Intent list = shadowOf(activity).getNextStartedActivity();
		ListView view = Robolectric.buildActivity(GuessedCombinationsActivity.class, list).setup().get().findViewById(Ids.CombinationListView);

		assertEquals(2, view.getAdapter().getCount());
		// Sorted: Flour + Water comes first although it was found second.
		assertEquals("Flour + Water = Dough", ((TextView) view.getAdapter().getView(0, null, view)).getText());
		assertEquals("Milk + Fire = Hot milk", ((TextView) view.getAdapter().getView(1, null, view)).getText());
	}

	@Test
	public void anEliminationGameHidesTheButtonsAndDuplicatesNothing() throws Exception {
		load(495101).category = "Elimination";
		open();

		doubleTap(element("Fire"));

		// The elimination category makes the introduction open EliminationGameActivity, where the
		// delete button is hidden and a double tap does not duplicate.
		assertTrue(activity instanceof EliminationGameActivity);
		assertEquals(View.INVISIBLE, activity.findViewById(Ids.DeleteButton).getVisibility());
		assertEquals("[Fire, Flour, Milk, Water]", labels().toString());
	}

	/** The tutorial hint on screen: a full-screen dialog whose text closes it on a click. */
	private static TextView hint() {
		// The content's first child is the tutorial view, and that view's first child is the text.
		ViewGroup tutorialView = (ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
		return (TextView) tutorialView.getChildAt(0);
	}

	@Test
	public void theTutorialAdvancesOnBoardEventsAndClosesWhenFinished() throws Exception {
		// The final state check uses the first listed game, so the test relies on it being the one
		// loaded here.
		SimpleGame garden = GameManager.INSTANCE.getGames().get(0);
		load(495001);
		open();
		assertEquals(activity.getString(noon.game.inceptio.StringResources.tutorial1_1), hint().getText().toString());
		((View) hint().getParent()).performClick();

		// Each board event shows the next hint; clicking the hint's parent closes it.
		drag(element("Seed"), element("Earth"));
		assertEquals(activity.getString(noon.game.inceptio.StringResources.tutorial1_2), hint().getText().toString());
		((View) hint().getParent()).performClick();
		drag(element("Sprout"), element("Water"));
		drag(element("Plant"), element("Sun"));

		// After the last combination the tutorial asks to finish; Yes closes the board, and the
		// game is stored as completed.
		assertEquals(activity.getString(noon.game.inceptio.StringResources.tutorial_finished), dialogMessage());
		answer(true);
		assertTrue(activity.isFinishing());
		assertEquals(GameState.COMPLETED, noon.game.inceptio.registry.Repositories.userData.getGameState(garden));
	}

	/** Whether the game screens have asked the ad network for an interstitial (the stand-in never fills). */
	private static boolean networkAdRequested() {
		// An ad request shows up only as this log line under the app's tag, so the search matches
		// that text as it is logged.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("inceptio"))
			if (item.msg.startsWith("Failed to received ad"))
				return true;
		return false;
	}

	@Test
	public void backShowsTheInHouseAdWhichClosesAndLinksToTheStore() throws Exception {
		load(495101);
		open();
		// No network ad request before the first Back; the in-house ad shows on Back.
		assertFalse(networkAdRequested());

		activity.onBackPressed();
		Intent ad = shadowOf(activity).getNextStartedActivity();
		assertEquals(InHouseAdActivity.class.getName(), ad.getComponent().getClassName());
		InHouseAdActivity screen = Robolectric.buildActivity(InHouseAdActivity.class, ad).setup().get();
		screen.findViewById(Ids.AdsImage).performClick();
		assertEquals("market://details?id=noon.game.movies", shadowOf(screen).getNextStartedActivity().getDataString());
		screen.findViewById(Ids.AdsCloseButton).performClick();
		assertTrue(screen.isFinishing());

		// On the second board an ad request is logged, and Back still shows the in-house ad.
		open();
		idle(0);
		assertTrue(networkAdRequested());
		activity.onBackPressed();
		assertEquals(InHouseAdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withAdsOffTheBannerIsHiddenAndBackShowsNoAd() throws Exception {
		// The flag is restored in finally even if load or open throws; the assertions run after it
		// is restored.
		AdSupportActivity.adsEnabled = false;
		try {
			load(495101);
			open();
			activity.onBackPressed();
		} finally {
			AdSupportActivity.adsEnabled = true;
		}
		// With ads off, the banner is gone and Back starts nothing.
		assertEquals(View.GONE, activity.findViewById(Ids.adView).getVisibility());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}

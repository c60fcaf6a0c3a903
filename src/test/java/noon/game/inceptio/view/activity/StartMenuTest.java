/*
 * Covers the app's first screens: StartupActivity opening the menu after its splash, MenuActivity
 * with its links, back dialog, release notes and rate prompt, PreferencesActivity writing what
 * AppPreferences reads, and GameCreditsActivity rows. Each test builds its activities with
 * Robolectric and reads the started intents and shown dialogs. The rate test counts each openMenu
 * call as one launch.
 */
package noon.game.inceptio.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import noon.game.inceptio.Ids;
import noon.game.inceptio.StringResources;
import noon.game.inceptio.TestGames;
import noon.game.inceptio.manager.AppPreferences;
import noon.game.inceptio.manager.GameManager;
import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.registry.Repositories;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.model.json.SimpleGame;
import noon.game.inceptio.util.GameApp;
import noon.game.inceptio.util.LaunchState;

/** Jobs 1-4: the start, the main menu, the preferences and the credits. */
@RunWith(RobolectricTestRunner.class)
public class StartMenuTest {

	/**
	 * Runs MenuActivity through its full setup lifecycle, and each call counts as one launch for
	 * the rate prompt.
	 */
	private static MenuActivity openMenu() {
		return Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	/**
	 * Takes the next started intent and gives its short class name for a component intent, or its
	 * data string for a link, for example a market URL.
	 */
	private static String opened(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getDataString();
	}

	private static String text(Object view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void theStartOpensTheMenuAfterTheSplashWithThePreloadedGamesListed() throws Exception {
		// The manager keeps its list for the process: let this start load it.
		TestGames.forget(GameManager.INSTANCE, "games");

		StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
		// Nothing starts during setup, and the menu opens only once the looper clock has moved 3
		// seconds past the splash.
		assertNull(shadowOf(startup).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		assertEquals(".view.activity.MenuActivity", opened(startup));
		assertTrue(startup.isFinishing());
		// The game list loads in the background, so the test waits for it before reading
		// GameManager.
		TestGames.waitForGameList();
		List<String> listed = new ArrayList<String>();
		for (SimpleGame game : GameManager.INSTANCE.getGames()) {
			listed.add(game.id + " " + game.category);
		}
		// On failure the message shows the whole list as "id category" entries.
		assertTrue(listed.toString(), listed.containsAll(Arrays.asList("495001 Tutorial", "495101 Association")));
	}

	@Test
	public void theMenuShowsTheYearAndVersionAndOpensItsScreensAndPages() {
		MenuActivity menu = openMenu();

		assertTrue(text(menu.findViewById(Ids.MenuCopyright)).contains("" + Calendar.getInstance().get(Calendar.YEAR)));
		assertEquals("1.0", text(menu.findViewById(Ids.MenuVersion)));
		menu.findViewById(Ids.PlayGame).performClick();
		assertEquals(".view.activity.SelectCategoryActivity", opened(menu));
		menu.findViewById(Ids.CreateGame).performClick();
		assertEquals(".view.activity.EditGameStep1Activity", opened(menu));
		shadowOf(menu).clickMenuItem(Ids.MenuPreferences);
		assertEquals(".view.activity.PreferencesActivity", opened(menu));
		shadowOf(menu).clickMenuItem(Ids.MenuCredits);
		assertEquals(".view.activity.GameCreditsActivity", opened(menu));
		menu.findViewById(Ids.adView).performClick();
		assertEquals(GameApp.premiumMarketUrl, opened(menu));
		// The two arrays are parallel: link i must open the page held in property pages[i] with
		// ACTION_VIEW.
		int[] links = {Ids.WebSiteButton, Ids.FacebookButton, Ids.TwitterButton};
		String[] pages = {"web_site_url", "facebook_url", "twitter_page_url"};
		for (int i = 0; i < links.length; i++) {
			menu.findViewById(links[i]).performClick();
			Intent page = shadowOf(menu).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals(GameApp.getProperty(pages[i]), page.getDataString());
		}
	}

	@Test
	public void backAsksBeforeQuitting() {
		MenuActivity menu = openMenu();

		// The first back press is cancelled with the negative button and leaves the menu open,
		// while the second is confirmed with the positive button and finishes it.
		menu.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(menu.getString(StringResources.quit_message), text(dialog.findViewById(Ids.message)));
		dialog.findViewById(Ids.negativeButton).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(menu.isFinishing());

		menu.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(Ids.positiveButton).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void theReleaseNotesShowAfterAnUpdateOnly() {
		Application app = RuntimeEnvironment.getApplication();
		openMenu();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// An update: a higher version code, then the next start of the application.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		app.onCreate();
		assertEquals(LaunchState.after_update, GameApp.launchState);
		openMenu();
		AlertDialog notes = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(StringResources.release_notes), shadowOf(notes).getMessage());

		// A further start with the same version code is a normal launch again, so the notes would
		// not show.
		app.onCreate();
		assertEquals(LaunchState.normal, GameApp.launchState);
	}

	@Test
	public void theRatePromptComesOnTheFifthLaunchUntilAnswered() {
		// Launches 1 to 4 show no dialog, the fifth shows the rate prompt, and its positive button
		// opens the game's market page.
		for (int launch = 1; launch < 5; launch++) {
			openMenu();
		}
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());

		MenuActivity menu = openMenu();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertEquals(menu.getString(StringResources.rate_message), text(prompt.findViewById(Ids.message)));
		prompt.findViewById(Ids.positiveButton).performClick();
		assertEquals("market://details?id=noon.game.inceptio", opened(menu));

		openMenu();
		// The sixth launch adds no dialog after the prompt was answered, so the single shown
		// dialog is still the prompt.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void aPreferenceChangedOnTheScreenIsWhatAppPreferencesReturns() {
		PreferencesActivity screen = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
		ListView list = screen.getListView();
		// The defaults are level 2 with combineOnlyNew off.
		assertEquals(2, AppPreferences.getGameLevel());
		assertFalse(AppPreferences.isCombineOnlyNew());

		click(list, "gameLevel");
		AlertDialog levels = ShadowAlertDialog.getLatestAlertDialog();
		// The item at position 2 of the level list stores the value "3", which AppPreferences
		// reads back as 3.
		levels.getListView().performItemClick(null, 2, 2);
		// The preference closes its dialog through a post to the dialog's window, which Robolectric
		// leaves queued: close it as that post would.
		levels.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		click(list, "combineOnlyNew");

		assertEquals("3", ((ListPreference) screen.findPreference("gameLevel")).getValue());
		assertEquals(3, AppPreferences.getGameLevel());
		assertTrue(AppPreferences.isCombineOnlyNew());
	}

	/**
	 * Clicks the row of the preference screen's list whose Preference has the given key, and fails
	 * the test when no row has it.
	 */
	private static void click(ListView list, String key) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof android.preference.Preference && key.equals(((android.preference.Preference) item).getKey())) {
				list.performItemClick(null, i, list.getItemIdAtPosition(i));
				return;
			}
		}
		throw new AssertionError("No preference " + key);
	}

	@Test
	public void theCreditsListTheirRows() {
		MenuActivity menu = openMenu();
		shadowOf(menu).clickMenuItem(Ids.MenuCredits);
		// The credits are opened with the intent the menu started, which gives the app's own rows,
		// six in all.
		Activity credits = Robolectric.buildActivity(GameCreditsActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		assertEquals("Main developer: Jordan Vale", row(credits, 0));
		assertEquals(6, ((ListView) credits.findViewById(Ids.CreditsListView)).getAdapter().getCount());

		// A game's credits: its author, then the other authors of its combinations, once each.
		Game game = TestGames.alchemy(7L);
		game.author = "Ann";
		game.combinations.get(0).author = "Bob";
		// "ann" differs from the game author only in case and Bob appears twice, so the second row
		// names Bob once.
		game.combinations.get(1).author = "ann";
		game.combinations.get(2).author = "Bob";
		// The nickname is set to Zed, while the first row still names the game's author, Ann.
		AppPreferences.setNickname("Zed");
		Repositories.localGames.saveLocalGame(game);
		GameSession.instance.startGame(TestGames.summary(game));
		// The "game" extra asks for the credits of the game the session started.
		credits = Robolectric.buildActivity(GameCreditsActivity.class, new Intent().putExtra("game", true)).setup().get();
		assertEquals("Puzzle author: Ann", row(credits, 0));
		assertEquals("Additional authors: Bob", row(credits, 1));
	}

	private static String row(Activity credits, int position) {
		ListView list = (ListView) credits.findViewById(Ids.CreditsListView);
		// populateItems makes the list build its child views, so rows can be read by position and
		// joined as "main: elements".
		shadowOf(list).populateItems();
		return text(list.getChildAt(position).findViewById(Ids.CreditViewMain)) + ": "
				+ text(list.getChildAt(position).findViewById(Ids.CreditViewElements));
	}
}

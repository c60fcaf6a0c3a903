package noon.game.inceptio.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import noon.game.inceptio.Ids;
import noon.game.inceptio.TestGames;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.registry.Repositories;
import noon.game.inceptio.util.FileUtils;
import noon.game.inceptio.util.GameApp;

/** The main menu's web site, Facebook and Twitter links, and the user data handed to another app. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LinksAndUserDataTest {

	@Test
	public void menuButtonsOpenTheGamePages() {
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		int[] buttons = {Ids.WebSiteButton, Ids.FacebookButton, Ids.TwitterButton};
		String[] settings = {"web_site_url", "facebook_url", "twitter_page_url"};

		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(menu).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(GameApp.getProperty(settings[i]), intent.getDataString());
		}
	}

	private static ShadowActivity shareUserData() throws Exception {
		ShareUserDataActivity activity = Robolectric.setupActivity(ShareUserDataActivity.class);
		for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(activity.isFinishing());
		return shadowOf(activity);
	}

	@Test
	public void returnsTheUserDataOfPlayedGames() throws Exception {
		TestGames.writeCategories();
		for (long id : new long[] {11, 12}) {
			Game saved = TestGames.alchemy(id);
			Repositories.combinations.saveLocalGame(saved);
			noon.game.inceptio.manager.GameSession session = noon.game.inceptio.manager.GameSession.instance;
			session.startGame(TestGames.summary(saved));
			ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
			session.applyCombination(session.findCombinationWith(session.findElementByLabel("water"),
					Arrays.asList(session.findElementByLabel("fire"))));
			game.pause();
		}

		ShadowActivity shared = shareUserData();
		assertEquals(Activity.RESULT_OK, shared.getResultCode());
		Intent data = shared.getResultIntent();
		assertEquals(2, data.getExtras().size());
		assertTrue(data.getStringExtra("11/11_user.json").contains("steam"));
		assertTrue(data.getStringExtra("12/12_user.json").contains("steam"));

		// No games folder can be listed: the caller is told so.
		File games = FileUtils.getGamesDir();
		games.renameTo(new File(games.getParentFile(), "played"));
		games.createNewFile();
		shared = shareUserData();
		assertEquals(Activity.RESULT_CANCELED, shared.getResultCode());
		assertEquals("Error getting user data...", ShadowToast.getTextOfLatestToast());
	}
}

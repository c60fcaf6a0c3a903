/*
 * Checks what ShareUserDataActivity hands back to its caller: the user data of each played game,
 * or a cancel and an error toast. The test plays two games and makes one combination in each, then
 * opens the activity through shareUserData and reads the result code and the result intent. It
 * then replaces the games folder with a plain file and expects the failure path.
 */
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import noon.game.inceptio.TestGames;
import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.util.FileUtils;

/** The user data handed to another app. */
@RunWith(RobolectricTestRunner.class)
public class ShareUserDataTest {

	/**
	 * Starts the activity, lets the main looper deliver the task's result and requires the
	 * activity to have finished. The shadow is returned so callers can read the result code and
	 * intent that were set before finishing.
	 */
	private static ShadowActivity shareUserData() {
		// The collecting task runs at once, its result on the next idle of the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ShareUserDataActivity activity = Robolectric.setupActivity(ShareUserDataActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		return shadowOf(activity);
	}

	@Test
	public void returnsTheUserDataOfPlayedGames() throws Exception {
		// Each id plays game id, combines water with fire and pauses the game before the next one
		// starts, so both games have user data on disk.
		for (long id : new long[] {11, 12}) {
			TestGames.play(id);
			ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
			GameSession session = GameSession.instance;
			session.applyCombination(session.findCombinationWith(session.findElementByLabel("water"),
					Arrays.asList(session.findElementByLabel("fire"))));
			game.pause();
		}

		ShadowActivity shared = shareUserData();
		assertEquals(Activity.RESULT_OK, shared.getResultCode());
		Intent data = shared.getResultIntent();
		// There is one extra per game, keyed "id/id_user.json", for example "11/11_user.json", and
		// each value holds the user data text.
		assertEquals(2, data.getExtras().size());
		assertTrue(data.getStringExtra("11/11_user.json").contains("steam"));
		assertTrue(data.getStringExtra("12/12_user.json").contains("steam"));

		// No games folder can be listed: the caller is told so.
		File games = FileUtils.getGamesDir();
		// The folder is moved aside and a plain file takes its path, so the games path exists but
		// has no listing.
		games.renameTo(new File(games.getParentFile(), "played"));
		games.createNewFile();
		shared = shareUserData();
		assertEquals(Activity.RESULT_CANCELED, shared.getResultCode());
		assertEquals("Error getting user data...", ShadowToast.getTextOfLatestToast());
	}
}

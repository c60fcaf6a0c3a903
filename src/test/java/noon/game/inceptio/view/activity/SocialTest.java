/*
 * Drives the share buttons of the dialog that GameActivity shows when a game is completed. setUp
 * starts a TwitterStandIn server on a free local port, points the "twitter_url" property at it and
 * opens a game. share completes the game, fills the dialog's message field and clicks a button.
 * signIn then plays the part of the sign-in WebView against the server. The tests read the posted
 * statuses and the toasts, and tearDown stops the server after each test.
 */
package noon.game.inceptio.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import noon.game.inceptio.TestGames;
import noon.game.inceptio.util.GameApp;
import standin.twitter.TwitterStandIn;

/**
 * The completed dialog's share buttons: a tweet through the Twitter stand-in (sign-in, then a signed
 * post), and a share through the Facebook app.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

	/**
	 * A local Twitter server that records each posted text in statuses and denies sign-in when
	 * approve is false.
	 */
	private TwitterStandIn twitter;
	private GameActivity activity;
	/** The share buttons' places in the completed dialog, after its title and message. */
	private static final int FACEBOOK = 2;
	/**
	 * TWEET is the child index of the tweet button in the dialog's layout, one after the Facebook
	 * button.
	 */
	private static final int TWEET = 3;

	@Before
	public void setUp() throws Exception {
		// The server gets the app's own consumer key and secret, so the signatures made by the app
		// can be checked against them.
		twitter = new TwitterStandIn(GameApp.getProperty("twitter_consumer_key"), GameApp.getProperty("twitter_consumer_secret"));
		// Passing 0 lets start pick a free port, and the port it returns goes into the URL the app
		// calls.
		GameApp.setProperty("twitter_url", "http://127.0.0.1:" + twitter.start(0));
		// The sign-in and post tasks run at once, their results on the next idle of the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		TestGames.play(null);
		activity = Robolectric.setupActivity(GameActivity.class);
	}

	/** Completes the game, writes the message in the completed dialog and clicks a share button. */
	private void share(String message, int button) {
		activity.onGameCompleted();
		// The message field has id 1001, and its parent layout also holds the share buttons, which
		// are reached by child index.
		ViewGroup layout = (ViewGroup) ((EditText) ShadowDialog.getLatestDialog().findViewById(1001)).getParent();
		((EditText) layout.findViewById(1001)).setText(message);
		// Clearing the recorded dialogs means getLatestDialog afterwards returns only a dialog the
		// click opened, such as the sign-in dialog, or null when none opened.
		ShadowDialog.reset();
		((ImageButton) layout.getChildAt(button)).performClick();
		// Idling delivers the results of the tasks the click started, such as the toast or the
		// opened sign-in dialog.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() {
		twitter.stop();
	}

	/**
	 * Searches the view tree depth-first and returns the first WebView found, or null when the
	 * tree has none.
	 */
	private static WebView findWebView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				WebView found = findWebView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Shows the sign-in page as the dialog's WebView would: loads it, then hands over the redirect. */
	private void signIn() throws Exception {
		Dialog dialog = ShadowDialog.getLatestDialog();
		WebView webView = findWebView(dialog.getWindow().getDecorView());
		String page = shadowOf(webView).getLastLoadedUrl();
		WebViewClient client = shadowOf(webView).getWebViewClient();
		// The sign-in page itself must load in the WebView rather than be taken over by the
		// client.
		assertFalse(client.shouldOverrideUrlLoading(webView, page));

		HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
		// The redirect is not followed, so its Location header can be handed to the client the way
		// a WebView would.
		connection.setInstanceFollowRedirects(false);
		assertEquals(302, connection.getResponseCode());
		// The client takes over the redirect to the callback address and closes the dialog.
		assertTrue(client.shouldOverrideUrlLoading(webView, connection.getHeaderField("Location")));
		assertFalse(dialog.isShowing());
		// Idling delivers the results of the token and post tasks, which set the toast and the
		// recorded status.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tweetsAfterSigningInThenWithTheSavedToken() throws Exception {
		share("I solved a puzzle of Inceptio", TWEET);
		signIn();
		assertEquals(1, twitter.statuses.size());
		// The posted text has "Inceptio" replaced by "@InceptioGame".
		assertEquals("I solved a puzzle of @InceptioGame", twitter.statuses.get(0));
		assertEquals("Posted on Twitter.", ShadowToast.getTextOfLatestToast());

		// The second tweet reuses the saved token, so no sign-in dialog opens, and the "&" is
		// posted as written.
		share("Another one & more", TWEET);
		assertEquals(2, twitter.statuses.size());
		assertEquals("Another one & more", twitter.statuses.get(1));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void refusesATooLongTweetAndReportsADeniedSignIn() throws Exception {
		// "Inceptio " plus 128 x's is 137 characters, which the app refuses before it opens any
		// sign-in dialog.
		share("Inceptio " + new String(new char[128]).replace('\0', 'x'), TWEET);
		assertEquals("The message is too long.", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		// With approval off, the server denies the sign-in, so the flow ends in an error toast and
		// nothing is posted.
		twitter.approve = false;
		share("Not posted", TWEET);
		signIn();
		assertEquals("Authorization failed", ShadowToast.getTextOfLatestToast());
		assertTrue(twitter.statuses.isEmpty());
	}

	@Test
	public void sharesThroughTheFacebookApp() throws Exception {
		// With activity checks on, starting an intent that no activity resolves fails, and the app
		// reports this with a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.onGameCompleted();
		// The message field starts with a congratulation that names the game.
		assertEquals("Congratulations! You solved Alchemy.", ((EditText) ShadowDialog.getLatestDialog().findViewById(1001)).getText().toString());
		share("Solved!", FACEBOOK);
		assertEquals("Could not share on Facebook.", ShadowToast.getTextOfLatestToast());

		// Registers a Facebook activity that accepts plain-text ACTION_SEND, so the second share
		// resolves to it.
		ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.katana.ShareActivity");
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("text/plain");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(facebook);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(facebook, filter);
		share("Solved!", FACEBOOK);

		// The share intent is aimed at the Facebook package and carries the written message as its
		// text.
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.facebook.katana", sent.getPackage());
		assertEquals("Solved!", sent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Shared on Facebook.", ShadowToast.getTextOfLatestToast());
	}
}

package noon.game.inceptio.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import noon.game.inceptio.social.facebook.FacebookPoster;
import noon.game.inceptio.social.twitter.TwitterPoster;
import noon.game.inceptio.util.GameApp;
import standin.twitter.TwitterStandIn;

/** Tweeting through the Twitter stand-in (sign-in, then a signed post) and sharing on Facebook. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SocialTest {

	private TwitterStandIn twitter;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		twitter = new TwitterStandIn(GameApp.getProperty("twitter_consumer_key"), GameApp.getProperty("twitter_consumer_secret"));
		GameApp.setProperty("twitter_url", "http://127.0.0.1:" + twitter.start(0));
		activity = Robolectric.setupActivity(Activity.class);
		GameApp.context = activity;
	}

	@After
	public void tearDown() {
		twitter.stop();
	}

	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.call());
	}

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
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		WebView webView = findWebView(dialog.getWindow().getDecorView());
		String page = shadowOf(webView).getLastLoadedUrl();
		WebViewClient client = shadowOf(webView).getWebViewClient();
		assertFalse(client.shouldOverrideUrlLoading(webView, page));

		HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
		connection.setInstanceFollowRedirects(false);
		assertEquals(302, connection.getResponseCode());
		assertTrue(client.shouldOverrideUrlLoading(webView, connection.getHeaderField("Location")));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void tweetsAfterSigningInThenWithTheSavedToken() throws Exception {
		TwitterPoster.INSTANCE.post("I solved a puzzle of @InceptioGame");
		signIn();
		waitFor(() -> twitter.statuses.size() == 1);
		waitFor(() -> "Posted on Twitter.".equals(ShadowToast.getTextOfLatestToast()));

		ShadowDialog.reset();
		TwitterPoster.INSTANCE.post("Another one & more");
		waitFor(() -> twitter.statuses.size() == 2);
		assertEquals("Another one & more", twitter.statuses.get(1));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void reportsADeniedSignIn() throws Exception {
		twitter.approve = false;
		TwitterPoster.INSTANCE.post("Not posted");
		signIn();
		waitFor(() -> "Authorization failed".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(twitter.statuses.isEmpty());
	}

	@Test
	public void sharesThroughTheFacebookApp() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		FacebookPoster.INSTANCE.share(activity, "Solved!");
		assertEquals("Could not share on Facebook.", ShadowToast.getTextOfLatestToast());

		ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.katana.ShareActivity");
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("text/plain");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(facebook);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(facebook, filter);
		FacebookPoster.INSTANCE.share(activity, "Solved!");

		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.facebook.katana", sent.getPackage());
		assertEquals("Solved!", sent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Shared on Facebook.", ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Base activity that gives each screen ads, sends view events to the tutorial, and keeps
 * GameApp.context pointing at the current activity. setContentView inflates the layout, applies
 * the font and window format, then handles the view with id Ids.adView: it hides that view when
 * ads are off, or sets up an AdMob AdView and requests an ad for it. Interstitials go through the
 * static inHouseShown flag, which every subclass shares. The first showInterstitial call opens
 * InHouseAdActivity and sets the flag, and only after that does loadInterstitial build an
 * interstitial.
 */
package noon.game.inceptio.view.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import noon.game.inceptio.Ids;
import noon.game.inceptio.util.GameApp;
import noon.game.inceptio.view.FontHelper;
import noon.game.inceptio.view.events.ViewEvent;
import noon.game.inceptio.view.events.ViewEventListener;
import noon.game.inceptio.view.tutorial.TutorialManager;

/**
 * Base activity handling banner and interstitial ads.
 */
public abstract class AdSupportActivity extends android.support.v4.app.FragmentActivity {

	/**
	 * Set to false to hide ads.
	 */
	public static boolean adsEnabled = true;

	/**
	 * Stays null unless the tutorial has steps when the activity is built, so dispatchEvent then does
	 * nothing.
	 */
	protected ViewEventListener eventListener;

	/**
	 * Built only by loadInterstitial; InterstitialAdListener resets it to null on failure, which
	 * sends showInterstitial back to the in-house screen.
	 */
	com.google.android.gms.ads.f interstitial;

	/**
	 * switch between admob and inhouse ad
	 */
	protected static boolean inHouseShown = false;
	
	/**
	 * The tutorial check runs once, at construction, so steps added later do not reach this
	 * activity's listener.
	 */
	public AdSupportActivity() {
		// the tutorial hears the view events
		if (TutorialManager.getInstance().hasSteps()) {
			eventListener = TutorialManager.getInstance();
		}
	}
	
	/**
	 * Passes a view event to the event listener, if any
	 */
	protected void dispatchEvent(ViewEvent event) {
		if (eventListener != null) {
			eventListener.onEvent(this, event);
		}
	}
	
	protected void loadInterstitial() {
		// Because inHouseShown is static, nothing is built until some activity has shown the
		// in-house screen once, so the first showInterstitial call always goes in-house.
		if (adsEnabled && inHouseShown) {
			interstitial = new com.google.android.gms.ads.f(this);
			interstitial.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
			com.google.android.gms.ads.b_2 adRequest = new com.google.android.gms.ads.d_2().b(com.google.android.gms.ads.b_2.a).a();
			interstitial.a(adRequest);
			// The listener keeps this activity so it can clear the interstitial field when loading
			// fails.
			interstitial.a(new InterstitialAdListener(this));
		}
	}
	
	/**
	 * Show interstitial
	 */
	protected void showInterstitial() {
		if (adsEnabled) {
			// Sequence: call 1 opens the in-house screen and sets the flag; a later
			// loadInterstitial builds the interstitial; call 2 uses it if a() returns true,
			// otherwise opens the in-house screen again.
			if (!inHouseShown) {
				startActivity(new Intent(this, InHouseAdActivity.class));
				inHouseShown = true;
			}
			else if (interstitial != null && interstitial.a()) {
				Log.d("inceptio", "Showing ads");
				interstitial.b();
			}
			else {
				Log.d("inceptio", "No ads or not ready : showing in house...");
				startActivity(new Intent(this, InHouseAdActivity.class));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept current on both create and resume so helpers that read GameApp.context, such as the
		// fade-in runnables, use the foreground activity.
		GameApp.context = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		GameApp.context = this;
	}

	/** Called when the activity is starting. */
	@Override
	protected void onStart() {
		super.onStart();
		// Skipped when Build.PRODUCT is "sdk"; onStop uses the same test, so the two calls stay
		// paired.
		if (!"sdk".equals(Build.PRODUCT)) {
			com.c.a.e.a(this, GameApp.apiKey);
		}
	}

	/** Called when the activity is stopping. */
	@Override
	protected void onStop() {
		super.onStop();
		if (!"sdk".equals(Build.PRODUCT)) {
			com.c.a.e.a(this);
		}
	}

	@Override
	public void setContentView(int layoutId) {
		super.setContentView(layoutId);
		// Runs after super.setContentView, since the decor view holds the inflated children only
		// from then on.
		FontHelper.applyFont(this, (ViewGroup) getWindow().getDecorView());
		getWindow().setFormat(PixelFormat.RGBA_8888);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
		// Layouts without this id get no ad handling at all.
		View adView = findViewById(Ids.adView);
		// Set default ad id
		if (adView != null) {
			if (!adsEnabled) {
				adView.setVisibility(View.GONE);
			}
			else if (adView instanceof com.google.android.gms.ads.AdView) {
				// Any exception is logged and swallowed so a failing ad never stops the screen
				// from being set up.
				try {
					com.google.android.gms.ads.b_2 adRequest = new com.google.android.gms.ads.d_2().b(
							com.google.android.gms.ads.b_2.a).a();
					com.google.android.gms.ads.AdView adViewAdmob = (com.google.android.gms.ads.AdView) adView;
					// A unit id or size already set in the layout wins; the property and default
					// size fill in only null values.
					if (adViewAdmob.getAdUnitId() == null) {
						adViewAdmob.setAdUnitId(GameApp.getProperty("admod_id"));
					}
					if (adViewAdmob.getAdSize() == null) {
						adViewAdmob.setAdSize(com.google.android.gms.ads.e_2.a);
					}
					adViewAdmob.a(adRequest);
				}
				catch (Exception e) {
					Log.e("inceptio", "AdMob error", e);
				}
			}
		}
	}
}

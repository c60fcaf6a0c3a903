/*
 * Callback attached by AdSupportActivity.loadInterstitial; a(int) logs the error code and clears
 * the activity's interstitial, so showInterstitial opens the in-house screen instead.
 */
package noon.game.inceptio.view.activity;

import android.util.Log;

class InterstitialAdListener extends com.google.android.gms.ads.a_2 {
	
	final AdSupportActivity activity;

	InterstitialAdListener(AdSupportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int errorCode) {
		Log.w("inceptio", "Failed to received ad : " + errorCode);
		activity.interstitial = null;
	}

	@Override
	public void a() {
		Log.d("inceptio", "Received ad");
	}
}

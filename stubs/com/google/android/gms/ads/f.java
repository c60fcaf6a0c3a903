// Stand-in for AdMob's InterstitialAd (obfuscated as com.google.android.gms.ads.f), which no registry
// here serves. It never fills: every load reports "no fill" to the listener, on the main thread
// after the caller returns, and it is never loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class f {

	a_2 listener;

	public f(Context context) {
	}

	/** Sets the ad unit id: none is asked for an ad. */
	public void a(String adUnitId) {
	}

	/** Sets the listener. */
	public void a(a_2 listener) {
		this.listener = listener;
	}

	/** Loads an ad: always fails. */
	public void a(b_2 request) {
		new Handler(Looper.getMainLooper()).post(new NoFillRunnable(this));
	}

	/** Whether an ad is ready: never. */
	public boolean a() {
		return false;
	}

	/** Shows the ad: there is none. */
	public void b() {
	}
}

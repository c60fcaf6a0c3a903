// Part of the stand-in for AdMob's InterstitialAd (f): reports "no fill" to the listener that the
// ad has when it runs.
package com.google.android.gms.ads;

final class NoFillRunnable implements Runnable {

	private final f ad;

	NoFillRunnable(f ad) {
		this.ad = ad;
	}

	@Override
	public void run() {
		if (ad.listener != null) {
			// 3: AdMob's "no fill" error code.
			ad.listener.a(3);
		}
	}
}

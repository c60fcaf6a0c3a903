// Stand-in for AdMob's AdRequest.Builder (obfuscated as com.google.android.gms.ads.d_2), which no
// registry here serves.
package com.google.android.gms.ads;

public final class d_2 {

	/** Adds a test device: no ad is served to any device. */
	public d_2 b(String device) {
		return this;
	}

	/** Builds the request. */
	public b_2 a() {
		return new b_2();
	}
}

// Stand-in for AdMob's AdListener (obfuscated as com.google.android.gms.ads.a_2), which no registry
// here serves.
package com.google.android.gms.ads;

public abstract class a_2 {

	/** Called when an ad failed to load. */
	public void a(int errorCode) {
	}

	/** Called when an ad was received. */
	public void a() {
	}
}

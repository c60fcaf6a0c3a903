// Stand-in for AdMob's AdRequest (obfuscated as com.google.android.gms.ads.b_2), which no registry
// here serves.
package com.google.android.gms.ads;

public final class b_2 {

	/** The test device id: a placeholder, as no ad is served to any device. */
	public static final String a = "test-device";
}

// Stand-in for AdMob's AdRequest (obfuscated as com.google.android.gms.ads.b_2), which no registry
// here serves.
package com.google.android.gms.ads;

public final class b_2 {

	/** The emulator's test device id. */
	public static final String a = "B3EEABB8EE11C2BE770B684D95219ECB";
}

// Stand-in for AdMob's AdSize (obfuscated as com.google.android.gms.ads.e_2), which no registry here
// serves.
package com.google.android.gms.ads;

public final class e_2 {

	/** The standard 320x50 banner. */
	public static final e_2 a = new e_2();
}

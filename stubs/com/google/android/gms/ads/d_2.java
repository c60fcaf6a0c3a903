// Stand-in for AdMob's AdRequest.Builder (obfuscated as com.google.android.gms.ads.d_2), which no
// registry here serves.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {

	private final List<String> testDevices = new ArrayList<String>();

	/** Adds a test device. */
	public d_2 b(String device) {
		testDevices.add(device);
		return this;
	}

	/** Builds the request. */
	public b_2 a() {
		return new b_2(testDevices);
	}
}

// Stand-in for AdMob's banner view com.google.android.gms.ads.AdView, which no registry here serves.
// It never fills: it stays an empty view of no size.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private String adUnitId;
	private e_2 adSize;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public e_2 getAdSize() {
		return adSize;
	}

	public void setAdSize(e_2 adSize) {
		this.adSize = adSize;
	}

	/** Loads a banner: none ever comes. */
	public void a(b_2 request) {
	}
}

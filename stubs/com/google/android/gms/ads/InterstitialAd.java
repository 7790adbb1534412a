/* Stand-in for the ad library's full-screen ad: no ad service, so it never loads and shows nothing. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		// Fixed false here; the library's isLoaded turns true once an ad has loaded.
		return false;
	}

	public void show() {
	}
}

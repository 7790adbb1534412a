package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ad library's full-screen ad: no ad service, so it never loads and shows nothing. */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}

package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for AdMob's interstitial, which can't be had here: there is no ad network, nothing loads. */
public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public void loadAd(AdRequest request) {
	}

	public void show() {
	}
}

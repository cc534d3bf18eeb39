package com.appodeal.ads;

import android.app.Activity;

/**
 * Stand-in for the Appodeal ad SDK, which can't be had here.
 * There is no ad network: nothing is ever loaded and show shows nothing.
 */
public class Appodeal {
	public static final int INTERSTITIAL = 3;

	public static void disableNetwork(Activity activity, String network) {
	}

	public static void disableLocationPermissionCheck() {
	}

	public static void initialize(Activity activity, String appKey, int adTypes) {
	}

	public static boolean show(Activity activity, int adTypes) {
		return isLoaded(adTypes);
	}

	public static boolean isLoaded(int adTypes) {
		return false;
	}
}

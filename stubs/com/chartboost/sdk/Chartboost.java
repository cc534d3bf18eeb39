package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Model.CBError;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Chartboost ad SDK, which can't be had here. There is no ad network, so
 * nothing is cached and there is no rewarded video, unless a test's own call to
 * loadRewardedVideo puts one there.
 */
public class Chartboost {
	private static ChartboostDelegate sDelegate = new ChartboostDelegate() {
	};
	private static final Map<String, Integer> sRewardedVideos = new HashMap<String, Integer>();

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void setDelegate(ChartboostDelegate delegate) {
		sDelegate = delegate;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void cacheInterstitial(String location) {
		sDelegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
	}

	public static void cacheRewardedVideo(String location) {
		if (hasRewardedVideo(location)) {
			sDelegate.didCacheRewardedVideo(location);
		} else {
			sDelegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
		}
	}

	public static boolean hasRewardedVideo(String location) {
		return sRewardedVideos.containsKey(location);
	}

	/** Plays the video to its end: the delegate may refuse it, else it gets the reward. */
	public static void showRewardedVideo(String location) {
		Integer reward = sRewardedVideos.remove(location);
		if (reward != null && sDelegate.shouldDisplayRewardedVideo(location)) {
			sDelegate.didCompleteRewardedVideo(location, reward);
		}
	}

	/** For a test's own call only: a rewarded video with this reward is ready at location. */
	public static void loadRewardedVideo(String location, int reward) {
		sRewardedVideos.put(location, reward);
	}
}

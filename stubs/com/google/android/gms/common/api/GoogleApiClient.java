package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' API client, which can't be had here.
 * There is no sign-in service: connect() signs the player in at once.
 */
public class GoogleApiClient {
	private boolean mConnected;

	public void connect() {
		mConnected = true;
	}

	public boolean isConnected() {
		return mConnected;
	}
}

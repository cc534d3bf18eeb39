/*
 * Wraps a GoogleApiClient for one BaseGameActivity: sign-in connects the client and reports the
 * outcome back to that activity, which also hosts the helper's dialogs.
 */
package com.peldafen.v4.triple.ruby.slots888.playservices;

import android.app.AlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;

/** 
 * {@code GameHelper} 
 * signs the player in to Play Games and tells the activity how it went
 */

public class GameHelper {
	private BaseGameActivity mActivity;
	private GoogleApiClient mApiClient;
	
	public GameHelper(BaseGameActivity activity) {
		mActivity = activity;
		mApiClient = new GoogleApiClient();
	}
	
	public GoogleApiClient getApiClient() {
		return mApiClient;
	}
	
	public boolean isSignedIn() {
		return mApiClient.isConnected();
	}
	
	public void beginUserInitiatedSignIn() {
		mApiClient.connect();
		// The state is read right after connect returns, and exactly one of the activity's two
		// callbacks runs for each call.
		if (mApiClient.isConnected()) {
			mActivity.onSignInSucceeded();
		} else {
			mActivity.onSignInFailed();
		}
	}
	
	public void makeSimpleDialog(String text) {
		// With a null listener, the OK button only dismisses the dialog.
		new AlertDialog.Builder(mActivity).setMessage(text).setNeutralButton(android.R.string.ok, null).show();
	}
}

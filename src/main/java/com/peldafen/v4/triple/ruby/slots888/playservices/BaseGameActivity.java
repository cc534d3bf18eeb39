/*
 * An abstract activity that builds its GameHelper in onCreate and exposes it and its API client;
 * subclasses get the helper's sign-in outcome through the two abstract callbacks.
 */
package com.peldafen.v4.triple.ruby.slots888.playservices;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/** 
 * {@code BaseGameActivity} 
 * an activity signed in to Play Games through its GameHelper
 */

public abstract class BaseGameActivity extends Activity {
	private GameHelper mHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both getters read this field, so getApiClient throws if it is called before onCreate has
		// run.
		mHelper = new GameHelper(this);
	}
	
	public GameHelper getGameHelper() {
		return mHelper;
	}
	
	public GoogleApiClient getApiClient() {
		return mHelper.getApiClient();
	}
	
	public abstract void onSignInFailed();
	
	public abstract void onSignInSucceeded();
}

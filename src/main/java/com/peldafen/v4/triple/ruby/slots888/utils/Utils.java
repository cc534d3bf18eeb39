/*
 * Wraps the app's default SharedPreferences in typed getters and setters for int, boolean and
 * String values, and reads the device id from the telephony service.
 */
package com.peldafen.v4.triple.ruby.slots888.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

/** 
 * {@code Utils} 
 * the app's preferences and the device's IMEI
 */

public class Utils {
	private Context mContext;
	private SharedPreferences mPreferences;
	
	public Utils(Context context) {
		mContext = context;
		mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	public void setPreference(String key, int value) {
		// commit writes synchronously and blocks the calling thread until the write is done; its
		// boolean result is not used.
		mPreferences.edit().putInt(key, value).commit();
	}
	
	public int getPreference(String key, int defValue) {
		// Reading a key that was stored as another type throws ClassCastException, so each key
		// must keep to one type across these overloads.
		return mPreferences.getInt(key, defValue);
	}
	
	public void setPreference(String key, boolean value) {
		mPreferences.edit().putBoolean(key, value).commit();
	}
	
	public boolean getPreference(String key, boolean defValue) {
		return mPreferences.getBoolean(key, defValue);
	}
	
	public void setPreference(String key, String value) {
		mPreferences.edit().putString(key, value).commit();
	}
	
	public String getPreference(String key, String defValue) {
		return mPreferences.getString(key, defValue);
	}
	
	public String getIMEINo() {
		TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		// This call needs the READ_PHONE_STATE permission.
		return manager.getDeviceId();
	}
}

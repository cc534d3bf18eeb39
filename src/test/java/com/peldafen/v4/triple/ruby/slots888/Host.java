package com.peldafen.v4.triple.ruby.slots888;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The host's part, as a device gives it: its IMEI, sounds that play, background work that finishes. */
class Host {
	/**
	 * Players recorded under this IMEI are the started game's own player; others' records use
	 * different IMEIs.
	 */
	static final String IMEI = "356938035643809";

	static void prepare() {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
		// Every sound gets a 1000 ms length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// AsyncTask's doInBackground runs at once; onPostExecute waits for the main looper as usual
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}
}

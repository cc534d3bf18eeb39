/*
 * Shows a dialog titled with the app name; Yes opens this package's store listing and No only
 * closes the dialog.
 */
package com.peldafen.v4.triple.ruby.slots888.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.peldafen.v4.triple.ruby.slots888.R;

/** 
 * {@code Alerts} 
 * asks the player to rate the app on its store page
 */

public class Alerts {
	private Activity mActivity;
	
	public Alerts(Activity activity) {
		mActivity = activity;
	}
	
	public void showRateAlert(String message) {
		new AlertDialog.Builder(mActivity)
		.setTitle(R.string.app_name)
		.setMessage(message)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The market: scheme needs a store app to handle it; if none is installed,
				// startActivity throws ActivityNotFoundException.
				mActivity.startActivity(new Intent(Intent.ACTION_VIEW, 
						Uri.parse("market://details?id=" + mActivity.getPackageName())));
			}
		})
		.setNegativeButton("No", null)
		.show();
	}
}

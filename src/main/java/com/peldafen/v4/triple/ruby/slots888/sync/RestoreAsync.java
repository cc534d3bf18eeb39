/*
 * Fetches the record stored for this device from the players URL plus "/" and getIMEINo, and
 * copies the first entry's id and name into Session. Session.init must have run before this,
 * because Session's setters use its static Utils.
 */
package com.peldafen.v4.triple.ruby.slots888.sync;

import android.content.Context;
import android.os.AsyncTask;

import com.peldafen.v4.triple.ruby.slots888.utils.Session;
import com.peldafen.v4.triple.ruby.slots888.utils.Utils;

import org.json.JSONArray;

public class RestoreAsync extends AsyncTask<Void, Void, Void>{
	private Utils mUtils;
	
	public RestoreAsync(Context context) {
		mUtils = new Utils(context);
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		try {
			JSONArray json = (JSONArray) new JSONParser().getJSONfromUrl(Urls.getAllPlayersUrl()+"/"+mUtils.getIMEINo(), JSONParser.Type.GET);
			if ( json != null ) {
				// An empty array makes getJSONObject(0) throw, and the catch leaves Session
				// unchanged.
				String id    = json.getJSONObject(0).getString("_id");
				String name = json.getJSONObject(0).getString("name");
				Session.setName(name);
				Session.setId(id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}

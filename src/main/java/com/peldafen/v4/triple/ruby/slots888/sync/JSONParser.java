package com.peldafen.v4.triple.ruby.slots888.sync;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONTokener;

/** 
 * {@code JSONParser} 
 * makes the request and returns the parsed JSON answer: a JSONArray or a JSONObject, null when it fails
 */

public class JSONParser {
	public enum Type { GET }
	
	public Object getJSONfromUrl(String url, Type type) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod(type.name());
			return new JSONTokener(UrlSync.readResponse(connection)).nextValue();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

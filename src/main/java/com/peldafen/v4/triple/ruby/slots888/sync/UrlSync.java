/*
 * Sends name-value pairs as a URL-encoded form body and returns the whole response body as one
 * string; JSONParser reuses readResponse for its GET requests.
 */
package com.peldafen.v4.triple.ruby.slots888.sync;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

import org.apache.http.NameValuePair;

/** 
 * {@code UrlSync} 
 * posts a form and returns the answer's body
 */

public class UrlSync {
	
	public String getUrlResponse(String url, List<NameValuePair> params) throws IOException {
		StringBuilder form = new StringBuilder();
		for (NameValuePair pair : params) {
			// An ampersand goes only between pairs, so one pair gives "a=1" and two give
			// "a=1&b=2".
			if (form.length() > 0) form.append('&');
			form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// No request method is set, so enabling output makes HttpURLConnection send a POST.
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(form.toString().getBytes("UTF-8"));
		out.close();
		return readResponse(connection);
	}
	
	static String readResponse(HttpURLConnection connection) throws IOException {
		// The \A delimiter matches only at the start of input, so next() returns the whole stream
		// as one token; an empty body has no token and yields "".
		Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
		try {
			return scanner.hasNext() ? scanner.next() : "";
		} finally {
			scanner.close();
			// This runs even when reading fails, so the connection is released on every path.
			connection.disconnect();
		}
	}
}

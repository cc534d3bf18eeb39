package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for the game's players backend (Urls.ALL_PLAYERS), which can't be had here:
 * a small in-memory HTTPS server on 127.0.0.1:3006; stubs/hosts points slots-backend.example here.
 * Its key and certificate are the javax.net.ssl.keyStore that the build makes (target/backend.p12).
 *   GET  /api/players         every player, [{_id, name, score}]
 *   GET  /api/players/IMEI    that device's player, [] when none
 *   POST /api/players         form IMEI, name, score: a name that another IMEI holds is refused,
 *                             a new IMEI's player is created and answered, a known one is updated
 */
public class PlayersBackend implements HttpHandler {
	public static final int PORT = 3006;
	private static final String PATH = "/api/players";

	/** Players by IMEI. */
	private final Map<String, JSONObject> mPlayers = new LinkedHashMap<String, JSONObject>();
	private HttpsServer mServer;

	public static PlayersBackend start() throws IOException {
		PlayersBackend backend = new PlayersBackend();
		backend.mServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		try {
			backend.mServer.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
		backend.mServer.createContext(PATH, backend);
		backend.mServer.start();
		return backend;
	}

	public void stop() {
		mServer.stop(0);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String answer;
		try {
			if ("POST".equals(exchange.getRequestMethod())) {
				answer = record(readForm(exchange.getRequestBody())).toString();
			} else {
				String imei = exchange.getRequestURI().getPath().substring(PATH.length()).replaceFirst("^/", "");
				JSONArray players = new JSONArray();
				for (Map.Entry<String, JSONObject> entry : mPlayers.entrySet()) {
					if (imei.isEmpty() || imei.equals(entry.getKey())) {
						players.put(entry.getValue());
					}
				}
				answer = players.toString();
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	private JSONObject record(Map<String, String> form) throws JSONException {
		String imei = form.get("IMEI");
		String name = form.get("name");
		for (Map.Entry<String, JSONObject> entry : mPlayers.entrySet()) {
			if (!entry.getKey().equals(imei) && entry.getValue().getString("name").equals(name)) {
				return new JSONObject().put("message", "Name already taken");
			}
		}
		double score = Double.parseDouble(form.get("score"));
		JSONObject player = mPlayers.get(imei);
		if (player == null) {
			player = new JSONObject().put("_id", "" + (mPlayers.size() + 1)).put("name", name).put("score", score);
			mPlayers.put(imei, player);
			return player;
		}
		player.put("name", name).put("score", score);
		return new JSONObject().put("message", "1");
	}

	private static Map<String, String> readForm(InputStream in) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] nameValue = pair.split("=", 2);
			if (nameValue.length == 2) {
				form.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
			}
		}
		return form;
	}
}

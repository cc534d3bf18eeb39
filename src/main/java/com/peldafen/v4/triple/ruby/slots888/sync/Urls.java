package com.peldafen.v4.triple.ruby.slots888.sync;

/**
 * {@code Urls} 
 * contains the urls and methods to generate them
 */

public class Urls {
	/**
	 * The same endpoint lists players, registers them, and, with an IMEI suffix, looks up a single
	 * player.
	 */
	private final static String ALL_PLAYERS = "https://slots-backend.example:3006/api/players";

	public static String getAllPlayersUrl() {
		return ALL_PLAYERS;
	} 
}

/*
 * Static wrapper over preferences stored through Utils, one key per value from Constants, with a
 * default for each unset key. init must run before any getter or setter, because each one uses the
 * static mUtils and would otherwise throw a NullPointerException. The activity from the last init
 * call is the one used.
 */
package com.peldafen.v4.triple.ruby.slots888.utils;

import android.app.Activity;
import android.widget.TextView;

/** 
 * {@code Session} 
 * use to set/get local preferences
 */

public class Session {
	private static Utils mUtils;
	
	public static void init(Activity activity) {
		mUtils = new Utils(activity);
	}
	
	public static void setCredits(int credit) {
		mUtils.setPreference(Constants.CREDITS, credit);
	}
	
	public static int getCredits() {
		return mUtils.getPreference(Constants.CREDITS, 0);
	}
	public static void setWinnings(int winnings) {
		mUtils.setPreference(Constants.WINNINGS, winnings);
	}
	
	public static int getWinnings() {
		return mUtils.getPreference(Constants.WINNINGS, 0);
	}
	
	public static void setBet(int bet) {
		mUtils.setPreference(Constants.BET, bet);
	}
	
	/**
	 * A stored 0, which includes the unset default, reads as 1, so callers never see a zero bet.
	 */
	public static int getBet() {
		int bet = mUtils.getPreference(Constants.BET, 0);
		if(bet == 0){
			bet = bet + 1;
		}
		return bet;
	}
	
	public static void setHighScore(int highScore) {
		mUtils.setPreference(Constants.HIGHSCORE, highScore);
	}
	
	public static int getHighScore() {
		return mUtils.getPreference(Constants.HIGHSCORE, 0);
	}
	
	public static void setMax(boolean connected) {
		mUtils.setPreference(Constants.MAX, connected);
	}
	
	public static boolean isMax() {
		return mUtils.getPreference(Constants.MAX, false);
	}
	
	public static int getAppCount() {
		// Defaults to 1 when never set.
		return mUtils.getPreference(Constants.APP_COUNT, 1);
	}
	
	public static void setAppCount(int count) {
		mUtils.setPreference(Constants.APP_COUNT, count);
	}
	
	public static String getName() {
		return mUtils.getPreference(Constants.NAME, "");
	}
	
	public static void setName(String name) {
		mUtils.setPreference(Constants.NAME, name);
	}
	
	public static String getId() {
		return mUtils.getPreference(Constants.ID, "");
	}
	
	public static void setId(String id) {
		mUtils.setPreference(Constants.ID, id);
	}
	/**
	 * Cycles the bet 1, 2, 3, 1 and shows it: a stored 3 or more resets to 1, and anything lower
	 * grows by one. When the bet is unset, getBet returns 1, so the first call stores 2.
	 */
	public static void setBet(TextView txtBet) {
		int bet = Session.getBet();
		if(bet >= 3){
			Session.setBet(1);
		}else{
			bet = bet + 1;
			Session.setBet(bet);
		}
		txtBet.setText(Session.getBet()+"");
	}	
}

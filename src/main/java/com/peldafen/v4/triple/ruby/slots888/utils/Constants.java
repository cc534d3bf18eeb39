/*
 * Holds preference keys, user-facing strings and the drawable ids of the symbols, with a routine
 * that reorders those ids in place.
 */
package com.peldafen.v4.triple.ruby.slots888.utils;

import com.peldafen.v4.triple.ruby.slots888.R;

import java.util.LinkedHashSet;
import java.util.Set;

public class Constants {
	public static final String ID = "id";
	public static final String NUMBER_FORMAT = "#,##,###";
	public static final String HIGHSCORE = "highScore";
	public static final String WINNINGS = "winnings";
	public static final String CREDITS = "credits";
	public static final String BET = "bet";
	public static final String MAX = "max";

	public static final CharSequence PLEASE_WAIT = "Please Wait...";
	public static final String NAME = "name";
	public static final String APP_COUNT = "count";
	public static final String INTERNET = "No Internet Connection Found";
	public static final String RATE_APP = "Would you like to rate our app?";
	
	/**
	 * Shared mutable array: shuffleItems reorders it for every reader.
	 */
	public static int[] items = new int[]{R.drawable.char_1,R.drawable.char_2,R.drawable.char_3,R.drawable.char_5,R.drawable.char_6,R.drawable.char_4};
	
	/**
	 * Each pass swaps a randomly drawn slot into position dummy.size(). That position advances
	 * only when the drawn index is new, so the loop runs until every index from 0 to length-1 has
	 * been drawn at least once. For six items, drawing 2 first swaps slots 0 and 2.
	 */
	public static void shuffleItems() {
		java.util.Random random = new java.util.Random();
		Integer index;
		int a;
		Set<Integer> dummy = new LinkedHashSet<Integer>();
		while (dummy.size() < items.length) {
			index = random.nextInt(items.length);
			a = items[index];
			items[index] = items[dummy.size()];
			items[dummy.size()] = a;
			dummy.add(index);
		}   
	}
}

/*
 * Shared random generator, seeded with the time at class load.
 */
package com.peldafen.v4.triple.ruby.slots888.utils;

import java.util.Date;

public class Random {
	public static java.util.Random random = new java.util.Random(new Date().getTime());
}

package com.chartboost.sdk.Model;

/** Stand-in for Chartboost's error type: the one reason this stand-in gives. */
public class CBError {
	public enum CBImpressionError {
		NO_AD_FOUND
	}
}

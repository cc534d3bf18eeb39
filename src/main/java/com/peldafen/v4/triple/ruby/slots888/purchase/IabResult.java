/*
 * Wraps one billing response code and its message; success means the code equals
 * IabHelper.BILLING_RESPONSE_RESULT_OK, and every other code counts as failure.
 */
package com.peldafen.v4.triple.ruby.slots888.purchase;

/** 
 * {@code IabResult} 
 * the billing service's answer to one operation
 */

public class IabResult {
	private int mResponse;
	private String mMessage;
	
	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}
	
	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}
	
	public boolean isFailure() {
		return !isSuccess();
	}
	
	@Override
	public String toString() {
		return "IabResult: " + mMessage + " (response: " + mResponse + ")";
	}
}

package com.peldafen.v4.triple.ruby.slots888.purchase;

/** 
 * {@code Purchase} 
 * an owned item and the developer payload it was bought with
 */

public class Purchase {
	private String mSku;
	private String mDeveloperPayload;
	
	public Purchase(String sku, String developerPayload) {
		mSku = sku;
		mDeveloperPayload = developerPayload;
	}
	
	public String getSku() {
		return mSku;
	}
	
	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}
}

package com.peldafen.v4.triple.ruby.slots888.purchase;

import java.util.Map;

/** 
 * {@code Inventory} 
 * the owned purchases: sku to developer payload
 */

public class Inventory {
	private Map<String, String> mPurchases;
	
	public Inventory(Map<String, String> purchases) {
		mPurchases = purchases;
	}
	
	public Purchase getPurchase(String sku) {
		return mPurchases.containsKey(sku) ? new Purchase(sku, mPurchases.get(sku)) : null;
	}
}

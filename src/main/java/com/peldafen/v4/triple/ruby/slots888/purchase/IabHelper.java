/*
 * Runs in-app billing against InAppBillingService and wraps each response code in an IabResult.
 * startSetup must come first: until it succeeds, the inventory query, purchase and consume calls
 * throw IllegalStateException. A successful launchPurchaseFlow yields a Purchase holding the sku
 * and payload, and that Purchase can later be passed to consumeAsync. queryInventoryAsync wraps
 * the service's owned purchases in an Inventory.
 */
package com.peldafen.v4.triple.ruby.slots888.purchase;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.vending.billing.InAppBillingService;

/** 
 * {@code IabHelper} 
 * in-app billing through the Play Store's billing service; each answer goes to its listener
 * before the call returns
 */

public class IabHelper {
	/**
	 * IabResult.isSuccess compares every response code against this value.
	 */
	public static final int BILLING_RESPONSE_RESULT_OK = InAppBillingService.RESULT_OK;
	
	/**
	 * startSetup reassigns this on every call, so a later failing setup turns the other operations
	 * off again.
	 */
	private boolean mSetupDone;
	private boolean mDebugLog;
	
	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}
	
	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}
	
	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}
	
	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}
	
	public IabHelper(Context context, String base64PublicKey) {
	}
	
	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}
	
	public void startSetup(OnIabSetupFinishedListener listener) {
		// The service's support check is used as the response code itself, so setup succeeds only
		// when it equals the OK code.
		IabResult result = new IabResult(InAppBillingService.isBillingSupported(), "Billing setup");
		mSetupDone = result.isSuccess();
		listener.onIabSetupFinished(result);
	}
	
	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		checkSetupDone("queryInventory");
		// The result code here is fixed to OK and is not taken from the service.
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refreshed"), 
				new Inventory(InAppBillingService.getPurchases()));
	}
	
	public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode, 
			OnIabPurchaseFinishedListener listener, String developerPayload) {
		checkSetupDone("launchPurchaseFlow");
		logDebug("Buying " + sku + " (" + itemType + ")");
		IabResult result = new IabResult(InAppBillingService.buy(sku, developerPayload), "Purchase of " + sku);
		// On any non-OK response the listener gets null for the purchase, so it must check the
		// result before using the purchase.
		listener.onIabPurchaseFinished(result, result.isSuccess() ? new Purchase(sku, developerPayload) : null);
	}
	
	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		checkSetupDone("consume");
		logDebug("Consuming " + purchase.getSku());
		listener.onConsumeFinished(purchase, new IabResult(InAppBillingService.consume(purchase.getSku()), 
				"Consumption of " + purchase.getSku()));
	}
	
	/** Operations here end before they return: nothing is left in progress. */
	public void flagEndAsync() {
	}
	
	private void checkSetupDone(String operation) {
		if (!mSetupDone) {
			throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
		}
	}
	
	private void logDebug(String message) {
		if (mDebugLog) Log.d("slotlog", message);
	}
}

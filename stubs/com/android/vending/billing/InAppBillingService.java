package com.android.vending.billing;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Play Store's in-app billing service, which can't be had here.
 * Billing is supported and the owned purchases are listed, but every purchase is answered
 * unpaid unless a test's own call to grantNextPurchase() lets the next one through.
 */
public class InAppBillingService {
	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;
	public static final int RESULT_ITEM_NOT_OWNED = 8;

	/** Owned purchases: sku to developer payload. */
	private static final Map<String, String> sOwned = new LinkedHashMap<String, String>();
	private static boolean sGrantNext;

	/** For a test's own call only: the next purchase is paid. */
	public static void grantNextPurchase() {
		sGrantNext = true;
	}

	public static int isBillingSupported() {
		return RESULT_OK;
	}

	public static Map<String, String> getPurchases() {
		return new LinkedHashMap<String, String>(sOwned);
	}

	public static int buy(String sku, String developerPayload) {
		if (!sGrantNext) {
			return RESULT_USER_CANCELED;
		}
		sGrantNext = false;
		sOwned.put(sku, developerPayload);
		return RESULT_OK;
	}

	public static int consume(String sku) {
		return sOwned.remove(sku) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
	}
}

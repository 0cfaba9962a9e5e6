package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Stand-in for Google Play's in-app billing service (IInAppBillingService, API 3), which is not
 * available here. Its answers follow the service's Bundle keys and response codes, and it answers
 * unpaid: no purchases are owned, no SKU details (prices) are known, and a purchase attempt is not
 * completed (the buyer backs out: RESULT_USER_CANCELED).
 * Only test code may replace {@link #instance} with a test-only subclass that answers paid.
 */
public class PlayBillingService {
	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;

	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	/** getSkuDetails request: the SKUs asked for. */
	public static final String ITEM_ID_LIST = "ITEM_ID_LIST";
	/** getSkuDetails answer: one JSON object per known SKU ({"productId":..,"price":..}). */
	public static final String DETAILS_LIST = "DETAILS_LIST";
	/** getPurchases answer: one JSON object per owned SKU (as INAPP_PURCHASE_DATA). */
	public static final String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
	/** getBuyIntent answer when the purchase is completed: {"productId":..,"orderId":..,
	 * "purchaseTime":..,"purchaseState":..,"developerPayload":..}. */
	public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";

	/** The service the app's billing helper talks to. */
	public static PlayBillingService instance = new PlayBillingService();

	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return RESULT_OK;
	}

	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		Bundle answer = answer(RESULT_OK);
		answer.putStringArrayList(DETAILS_LIST, new ArrayList<String>());
		return answer;
	}

	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle answer = answer(RESULT_OK);
		answer.putStringArrayList(INAPP_PURCHASE_DATA_LIST, new ArrayList<String>());
		return answer;
	}

	/** Answers the purchase itself (there is no store screen here): a completed purchase carries
	 * INAPP_PURCHASE_DATA; this one is never completed. */
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		return answer(RESULT_USER_CANCELED);
	}

	protected static Bundle answer(int responseCode) {
		Bundle answer = new Bundle();
		answer.putInt(RESPONSE_CODE, responseCode);
		return answer;
	}
}

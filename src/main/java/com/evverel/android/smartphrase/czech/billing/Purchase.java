/*
 * Parses one purchase JSON string into read-only fields at construction. Only productId is
 * required, so malformed JSON or a missing productId throws JSONException, while absent optional
 * keys leave 0 or an empty string. BillingHelper builds these from the owned-purchases list and
 * from a finished purchase, and Inventory keys them by getSku.
 */
package com.evverel.android.smartphrase.czech.billing;

import org.json.JSONException;
import org.json.JSONObject;

/** One purchase as the billing service reports it (INAPP_PURCHASE_DATA); purchase state 0 = purchased. */
public class Purchase {
	private final String sku;
	private final int purchaseState;
	private final String orderId;
	private final String payload;
	private final long purchaseTime;

	Purchase(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		sku = o.getString("productId");
		purchaseState = o.optInt("purchaseState");
		orderId = o.optString("orderId");
		payload = o.optString("developerPayload");
		purchaseTime = o.optLong("purchaseTime");
	}

	public String getSku() {
		return sku;
	}

	public int getPurchaseState() {
		return purchaseState;
	}

	public String getOrderId() {
		return orderId;
	}

	/** The developer payload given to launchPurchaseFlow. */
	public String getPayload() {
		return payload;
	}

	public long getPurchaseTime() {
		return purchaseTime;
	}

	@Override
	public String toString() {
		return sku + " state " + purchaseState + " order " + orderId;
	}
}

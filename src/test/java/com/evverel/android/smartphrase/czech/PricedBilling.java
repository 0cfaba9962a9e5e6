/*
 * Replaces Play billing in tests by answering the purchase list, price and buy calls with JSON
 * built here. Tests make screens see known prices, owned lessons or completed purchases by setting
 * PlayBillingService.instance to an instance of it before the app asks.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Bundle;

import com.android.vending.billing.PlayBillingService;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Test-only Play billing: prices are known ("all" $9.99, any other SKU $1.99) and the given SKUs are owned. It
 * keeps the SKUs asked to be bought; a purchase completes only when made with completes = true.
 */
class PricedBilling extends PlayBillingService {
	/**
	 * This list is synchronized. Each getBuyIntent call appends its SKU, repeats included, and
	 * does so whether or not the purchase completes.
	 */
	final List<String> asked = new Vector<String>();
	private final boolean completes;
	private final String[] owned;

	PricedBilling(boolean completes, String... owned) {
		this.completes = completes;
		this.owned = owned;
	}

	/**
	 * Builds a purchase record with purchaseState 0, a fixed orderId and the given payload. A
	 * JSONException becomes an AssertionError so that the test fails.
	 */
	private static String purchase(String sku, String payload) {
		try {
			return new JSONObject().put("productId", sku).put("orderId", "T-1")
					.put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
					.put("developerPayload", payload).toString();
		} catch (JSONException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		ArrayList<String> purchases = new ArrayList<String>();
		// For owned SKUs the payload is the SKU itself: owned "travel" yields productId and
		// developerPayload both "travel".
		for (String sku : owned)
			purchases.add(purchase(sku, sku));
		Bundle answer = answer(RESULT_OK);
		answer.putStringArrayList(INAPP_PURCHASE_DATA_LIST, purchases);
		return answer;
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		ArrayList<String> details = new ArrayList<String>();
		try {
			// Only the SKUs in the request are priced: "all" gets $9.99 and every other SKU gets
			// $1.99.
			for (String sku : skusBundle.getStringArrayList(ITEM_ID_LIST))
				details.add(new JSONObject().put("productId", sku)
						.put("price", "all".equals(sku) ? "$9.99" : "$1.99").toString());
		} catch (JSONException e) {
			throw new AssertionError(e);
		}
		Bundle answer = answer(RESULT_OK);
		answer.putStringArrayList(DETAILS_LIST, details);
		return answer;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
		asked.add(sku);
		// With completes false the call goes to the parent's answer; asked has already recorded
		// the SKU by then.
		if (!completes)
			return super.getBuyIntent(apiVersion, packageName, sku, type, payload);
		Bundle answer = answer(RESULT_OK);
		answer.putString(INAPP_PURCHASE_DATA, purchase(sku, payload));
		return answer;
	}
}

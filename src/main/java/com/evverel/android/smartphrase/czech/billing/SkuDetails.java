package com.evverel.android.smartphrase.czech.billing;

import org.json.JSONException;
import org.json.JSONObject;

/** Store details of one SKU as the billing service reports them (DETAILS_LIST entry). */
public class SkuDetails {
	final String sku;
	private final String price;

	SkuDetails(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		sku = o.getString("productId");
		price = o.getString("price");
	}

	/** The formatted, localized price. */
	public String getPrice() {
		return price;
	}

	@Override
	public String toString() {
		return sku + " " + price;
	}
}

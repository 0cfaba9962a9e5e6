/*
 * Collects the purchases and SKU details that BillingHelper's inventory query adds, each keyed by
 * its SKU. Lookups by SKU then tell whether an item is owned and what the store reports for it. A
 * second entry with the same SKU replaces the first, and unknown SKUs give null.
 */
package com.evverel.android.smartphrase.czech.billing;

import java.util.HashMap;
import java.util.Map;

/** Owned purchases and SKU details found by one inventory query. */
public class Inventory {
	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();
	private final Map<String, SkuDetails> details = new HashMap<String, SkuDetails>();

	void addPurchase(Purchase p) {
		purchases.put(p.getSku(), p);
	}

	void addSkuDetails(SkuDetails d) {
		details.put(d.sku, d);
	}

	public boolean hasPurchase(String sku) {
		return purchases.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	public boolean hasDetails(String sku) {
		return details.containsKey(sku);
	}

	public SkuDetails getSkuDetails(String sku) {
		return details.get(sku);
	}

	@Override
	public String toString() {
		return "Inventory: purchases " + purchases.values() + ", details " + details.values();
	}
}

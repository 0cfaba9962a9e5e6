package com.evverel.android.smartphrase.czech.billing;

/** Receives the end of BillingHelper.queryInventoryAsync (called on the query's own thread). */
public interface InventoryListener {
	void onQueryFinished(SetupResult res, Inventory inv);
}

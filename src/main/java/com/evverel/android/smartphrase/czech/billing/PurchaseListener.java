package com.evverel.android.smartphrase.czech.billing;

/** Receives the end of a purchase flow started by BillingHelper.launchPurchaseFlow. */
public interface PurchaseListener {
	/** purchase is null when res.isFailure(). */
	void onPurchaseFinished(SetupResult res, Purchase purchase);
}

/*
 * Holds one product's billing record: buy and download times in milliseconds, uid, payment id, and
 * the AppCache that created it. The fields are package-private so AppCache can update them
 * directly.
 */
package com.evverel.android.smartphrase.czech;

public final class BillingEntry {
	public BillingEntry(AppCache cache) {
		this.owner = cache;
		this.buyTime = 0;
		this.downloadTime = 0;
	}

	public BillingEntry(AppCache cache, long buyTime, long downloadTime,
			String uid, String paymentId) {
		this.owner = cache;
		this.buyTime = buyTime;
		this.downloadTime = downloadTime;
		this.uid = uid;
		this.paymentId = paymentId;
	}

	final AppCache owner;
	long buyTime;
	long downloadTime;
	String uid;
	String paymentId;
}

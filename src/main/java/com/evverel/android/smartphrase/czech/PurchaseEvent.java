package com.evverel.android.smartphrase.czech;

/**
 * One purchase that did not come through billing (a redeemed voucher), written to the log.
 */
final class PurchaseEvent {
	
	private final MyActivity activity;
	private final String source;
	private final String sku;
	private final long value;

	PurchaseEvent(MyActivity activity, String source, String sku, long value) {
		this.activity = activity;
		this.source = source;
		this.sku = sku;
		this.value = value;
	}

	final void record() {
		activity.logIt("purchase " + source + " " + sku + " " + value);
	}
}

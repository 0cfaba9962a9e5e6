/*
 * Wraps one package row for display and purchase tracking, pairing fields read from a cursor with
 * billing data kept in the shared AppCache. load must run before the billing methods, since they
 * all key the cache by the product id that load reads. Purchase and download checks read the cache
 * on each call. State, level, count, note and the pending-charge flag live only in this object.
 */
package com.evverel.android.smartphrase.czech;

import android.database.Cursor;

public final class PackageItem {

	private int productId;
	private int orderItem;
	private int enableItem;
	private String nameDefault;
	private String nameCustom;
	private String hintDefault;
	private String hintCustom;
	private String paymentId;
	private String paymentIdentifier;
	private int index = -1;
	private int level = 0;
	private int count = 0;
	private int state = 0;
	private String note = "";
	private boolean expectingCharge = false;
	/**
	 * Taken from AppUtil when the object is created, so every method of this item uses that one
	 * cache.
	 */
	protected AppCache billingCache = AppUtil.getAppCache();

	public final void setIndex(int index) {
		this.index = index;
	}

	public final void load(Cursor cursor) {
		this.productId = cursor.getInt(cursor.getColumnIndex("ENG_PRODUCT_ID"));
		this.orderItem = cursor.getInt(cursor.getColumnIndex("ORDER_ITEM"));
		this.enableItem = cursor.getInt(cursor.getColumnIndex("ENABLE_ITEM"));
		// paymentId and paymentIdentifier are both read from the PAYMENT_IDENTIFIER column.
		this.paymentId = cursor.getString(cursor
				.getColumnIndex("PAYMENT_IDENTIFIER"));
		this.nameDefault = cursor.getString(cursor
				.getColumnIndex("NAME_DEFAULT_TEXT"));
		this.nameCustom = cursor.getString(cursor
				.getColumnIndex("NAME_CUSTOM_TEXT"));
		this.hintDefault = cursor.getString(cursor
				.getColumnIndex("HINT_DEFAULT_TEXT"));
		this.hintCustom = cursor.getString(cursor
				.getColumnIndex("HINT_CUSTOM_TEXT"));
		this.paymentIdentifier = cursor.getString(cursor
				.getColumnIndex("PAYMENT_IDENTIFIER"));

		int status = this.billingCache.getStatus(productId);

		// A row marked purchased in the database whose cache status is 0 or 1 gets a buy time of
		// now, so the cache then reports it as bought.
		int paid = cursor.getInt(cursor.getColumnIndex("PURCHASED_PACKAGE"));
		if ((paid > 0) && (status < 2))
			this.billingCache.save(productId, System.currentTimeMillis(), null,
					null);
	}

	public final boolean isDownloaded() {
		// A pending charge hides the download even when the cache holds a positive download time.
		return (!(this.expectingCharge)) && (this.billingCache.getDownloadTime(this.productId) > 0);
	}

	public final boolean isFreeItem() {
		return "-1".equals(this.paymentIdentifier);
	}

	/**
	 * True when the buy and download times are equal, as when setDownloadTime creates a new cache
	 * entry with both set to one value; for example, buy 5000 with download 5000 gives true, and
	 * download 6000 gives false.
	 */
	public final boolean isFullyDownloaded() {
		long buyTime = this.billingCache.getBuyTime(this.productId);

		long downloadTime = this.billingCache.getDownloadTime(this.productId);
		return (buyTime > 0L) && (buyTime == downloadTime);
	}

	public final void saveState(long buyTime, String uid, String paymentId) {
		this.billingCache.save(this.productId, buyTime, uid, paymentId);
	}

	public final void markPending() {
		this.state = 1;
	}

	public final boolean hasBeenBought() {
		return this.billingCache.getBuyTime(this.productId) > 0;
	}

	public final int getProductId() {
		return this.productId;
	}

	public final String getNote() {
		return this.note;
	}

	public final void markPurchased(long downloadTime) {
		this.expectingCharge = false;
		this.state = 4;
		this.billingCache.setDownloadTime(this.productId, downloadTime);
	}

	public final int getState() {
		return this.state;
	}

	public final void reset() {
		this.state = 0;
		// Writing a download time of 0 drops the cache status of a bought product from 3 to 2.
		this.billingCache.setDownloadTime(this.productId, 0L);
	}

	/**
	 * While a charge is pending, a cache status of 3 is reported as 2.
	 */
	public final int getEffectiveStatus() {
		int status = this.billingCache.getStatus(this.productId);
		if ((this.expectingCharge) && (status == 3)) {
			return 2;
		}
		return status;
	}

	public final boolean isActive() {
		// States 1, 2 and 3 count as active; state 0, set by reset, and state 4, set by
		// markPurchased, do not.
		return (this.state == 1) || (this.state == 2) || (this.state == 3);
	}

	public final void setState(int state) {
		this.state = state;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final int getCount() {
		return this.count;
	}

	public final void setNote(String note) {
		this.note = note;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setPurchasePending() {
		this.expectingCharge = true;
	}

	public final String getCustomLabel() {
		return this.nameCustom;
	}

	public final String getCustomName() {
		return this.nameCustom;
	}

	public final String getPaymentId() {
		return this.paymentId;
	}

	public final String getPaymentIdentifier() {
		return this.paymentIdentifier;
	}

	public final String getName() {
		return this.nameDefault;
	}

	public final int getLevel() {
		return this.level;
	}
}

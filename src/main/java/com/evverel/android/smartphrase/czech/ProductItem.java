/*
 * Loads one product row from a cursor and merges it with the shared AppCache for display. Its
 * state is the larger of the cache status and the row's STATUS_PACKAGE. The buy and download date
 * texts are chosen between the cache and the database by comparing them as text. The remaining
 * methods read back the loaded fields, and the purchase and download checks are derived from the
 * state.
 */
package com.evverel.android.smartphrase.czech;

import android.database.Cursor;

public final class ProductItem {
	private int productId;
	private int orderItem;
	private String uid;
	private String labelDefault;
	private String labelCustom;
	private String hintDefault;
	private String hintCustom;
	private String paymentId;
	private int soundCount;
	private int index = -1;
	private int state;
	private int packageId;
	private String buyDate;
	private String downloadDate;
	private int isExpanded = 0;
	private int isSelected = 0;
	private int isUpdated = 0;
	private String info = "";

	public final void setIndex(int index) {
		this.index = index;
	}

	public final void load(Cursor cursor) {
		AppCache cache = AppUtil.getAppCache();
		this.productId = cursor.getInt(cursor.getColumnIndex("ENG_PRODUCT_ID"));
		this.packageId = cursor.getInt(cursor.getColumnIndex("ENG_PACKAGE_ID"));
		this.orderItem = cursor.getInt(cursor.getColumnIndex("ORDER_ITEM"));
		this.uid = cursor.getString(cursor.getColumnIndex("UID"));
		this.labelDefault = cursor.getString(cursor
				.getColumnIndex("LABEL_DEFAULT_TEXT"));
		this.labelCustom = cursor.getString(cursor
				.getColumnIndex("LABEL_CUSTOM_TEXT"));
		this.hintDefault = cursor.getString(cursor
				.getColumnIndex("HINT_DEFAULT_TEXT"));
		this.hintCustom = cursor.getString(cursor
				.getColumnIndex("HINT_CUSTOM_TEXT"));
		this.paymentId = cursor.getString(cursor
				.getColumnIndex("PAYMENT_IDENTIFIER"));
		this.soundCount = cursor.getInt(cursor
				.getColumnIndex("COUNT_OF_SOUNDS"));
		// Taking the maximum lets either source raise the state; for example, a cache status of 2
		// and a row value of 3 give 3.
		this.state = Math.max(cache.getStatus(productId),
				cursor.getInt(cursor.getColumnIndex("STATUS_PACKAGE")));
		String cacheDate = cache.getBuyDateText(productId);
		String buyDate = cursor.getString(cursor.getColumnIndex("DT_BUY"));
		// When either side is null the cache text is kept, so a missing cache date leaves null
		// even if the row has one; otherwise the text that sorts later wins, and the cache wins a
		// tie.
		if ((cacheDate == null) || (buyDate == null)
				|| (cacheDate.compareTo(buyDate) >= 0)) {
			this.buyDate = cacheDate;
		} else {
			this.buyDate = buyDate;
		}
		// Download dates follow the same choice rule as buy dates.
		cacheDate = cache.getDownloadDateText(productId);
		String downloadDate = cursor.getString(cursor
				.getColumnIndex("DT_DOWNLOAD"));
		if ((cacheDate == null) || (downloadDate == null)
				|| (cacheDate.compareTo(downloadDate) >= 0)) {
			this.downloadDate = cacheDate;
		} else {
			this.downloadDate = downloadDate;
		}
	}

	public final int getSoundCount() {
		return soundCount;
	}

	public final String getLabelCustom() {
		return labelCustom;
	}

	public final String getLabelDefault() {
		return labelDefault;
	}

	public final boolean isPurchased() {
		// States 2 and 3 both count as purchased; only 3 counts as downloaded.
		return (state == 2) || (state == 3);
	}

	public final int getPackageId() {
		return packageId;
	}

	public final boolean isFree() {
		return "-1".equals(paymentId);
	}

	public final int getIndex() {
		return index;
	}

	public final boolean isDownloaded() {
		return state == 3;
	}
}

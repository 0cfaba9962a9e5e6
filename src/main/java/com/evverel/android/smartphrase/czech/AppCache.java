/*
 * Keeps purchase and download records for products in memory and mirrors them in a
 * SharedPreferences file named BillingInfo, keyed by the product id as decimal text. The
 * constructor loads every stored record into a map of BillingEntry objects. The getters read only
 * that map, while save and setDownloadTime update the map entry and then rewrite the whole record
 * in preferences. Because prefs is assigned only inside load, the constructor's call to load must
 * run before any write.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Context;
import android.content.SharedPreferences;

import java.sql.Date;
import java.sql.Time;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class AppCache {
	protected SharedPreferences prefs;
	protected SharedPreferences.Editor editor;
	protected Context context;
	/**
	 * Maps product id text to its BillingEntry; load fills it and the two write methods add to it.
	 */
	protected HashMap cache;

	/**
	 * Returns 0 when the product has no entry, so callers can treat zero as never bought.
	 */
	private long buyTimeOf(String productId) {
		BillingEntry entry = (BillingEntry) cache.get(productId);
		if (entry == null)
			return 0;

		return entry.buyTime;
	}

	private long downloadTimeOf(String productId) {
		BillingEntry entry = (BillingEntry) cache.get(productId);
		if (entry == null)
			return 0;

		return entry.downloadTime;
	}

	// Each stored value has the form "buyTime,downloadTime,uid,paymentId".
	private void load() {
		if (prefs == null)
			prefs = context.getSharedPreferences("BillingInfo", 0);

		// Clearing first makes a reload replace the in-memory records rather than merge into them.
		cache.clear();

		Map<String, ?> items = prefs.getAll();
		Set<String> keys = items.keySet();
		if (keys.isEmpty())
			return;

		for (String key : keys) {
			String value = (String) items.get(key);
			// Missing trailing fields keep their defaults; for example "1700,0" yields buy time
			// 1700, download time 0, and a null uid and payment id.
			String[] words = value.split(",");
			long buyTime = 0;
			long downloadTime = 0;
			String uid = null;
			String paymentId = null;

			if (words.length > 0)
				buyTime = Long.parseLong(words[0]);

			if (words.length > 1)
				downloadTime = Long.parseLong(words[1]);

			if (words.length > 2)
				uid = words[2];

			if (words.length > 3)
				paymentId = words[3];
			cache.put(key, new BillingEntry(this, buyTime, downloadTime, uid,
					paymentId));
		}
	}

	public AppCache(Context context) {
		this.context = context;
		this.cache = new HashMap();
		load();
	}

	/**
	 * Derives a status from the stored times: 0 with no entry, 3 when both buy and download times
	 * are positive, 2 when only the buy time is, and 1 for an entry whose buy time is not
	 * positive.
	 */
	public final int getStatus(int productId) {
		String key = Integer.toString(productId);
		int status = 0;

		BillingEntry entry = (BillingEntry) cache.get(key);
		if (entry == null)
			status = 0;
		else if ((entry.buyTime > 0) && (entry.downloadTime > 0))
			status = 3;
		else if (entry.buyTime > 0)
			status = 2;
		else
			status = 1;

		return status;
	}

	public final long getBuyTime(int productId) {
		String key = Integer.toString(productId);
		return buyTimeOf(key);
	}

	public final String getPaymentId(int productId) {
		String key = Integer.toString(productId);

		BillingEntry entry = (BillingEntry) cache.get(key);
		if (entry == null)
			return null;

		return entry.paymentId;
	}

	public final String getUid(int productId) {
		String key = Integer.toString(productId);

		BillingEntry entry = (BillingEntry) cache.get(key);
		if (entry == null)
			return null;

		return entry.uid;
	}

	/**
	 * Formats the buy time with java.sql Date and Time in the default time zone, giving text of
	 * the form yyyy-mm-dd hh:mm:ss; returns null when no positive buy time is stored.
	 */
	public final String getBuyDateText(int productId) {
		String key = Integer.toString(productId);

		long buyTime = buyTimeOf(key);
		if (buyTime <= 0)
			return null;

		Date buyDate = new Date(buyTime);
		Time buyClock = new Time(buyTime);
		return buyDate.toString() + " " + buyClock.toString();
	}

	public final long getDownloadTime(int productId) {
		String key = Integer.toString(productId);
		return downloadTimeOf(key);
	}

	public final String getDownloadDateText(int productId) {
		String key = Integer.toString(productId);

		long downloadTime = downloadTimeOf(key);
		if (downloadTime <= 0)
			return null;

		Date downloadDate = new Date(downloadTime);
		Time downloadClock = new Time(downloadTime);
		return downloadDate.toString() + " " + downloadClock.toString();
	}

	/**
	 * Keeps the entry's existing download time while replacing its buy time, uid and payment id.
	 */
	public final void save(int productId, long buyTime, String uid,
			String paymentId) {
		String key = Integer.toString(productId);

		BillingEntry entry = (BillingEntry) cache.get(key);
		if (entry == null) {
			entry = new BillingEntry(this);
			cache.put(key, entry);
		}

		entry.buyTime = buyTime;
		entry.uid = uid;
		entry.paymentId = paymentId;

		// commit writes synchronously, so the record is stored before the method returns.
		editor = prefs.edit();
		editor.putString(key, new StringBuilder(String.valueOf(entry.buyTime))
				.append(",").append(entry.downloadTime).append(",")
				.append(entry.uid).append(",").append(entry.paymentId)
				.toString());
		editor.commit();
	}

	public final void setDownloadTime(int productId, long downloadTime) {
		String key = Integer.toString(productId);

		BillingEntry entry = (BillingEntry) cache.get(key);
		// A new entry gets the download time as its buy time too.
		if (entry == null) {
			entry = new BillingEntry(this, downloadTime, downloadTime, null,
					null);
			cache.put(key, entry);
		} else {
			entry.downloadTime = downloadTime;
		}

		// Rewriting the full record keeps the buy time, uid and payment id from earlier saves
		// alongside the new download time.
		editor = prefs.edit();
		editor.putString(key, new StringBuilder(String.valueOf(entry.buyTime))
				.append(",").append(entry.downloadTime).append(",")
				.append(entry.uid).append(",").append(entry.paymentId)
				.toString());
		editor.commit();
	}
}

/*
 * Reads products, packages, sentences and texts from the app's SQLite database through
 * DatabaseHelper. open must be called first, because it sets the database handle that every query
 * uses. close releases both the handle and the helper. The query methods return open cursors to
 * the caller, while the count and text lookups read a single value themselves.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class DatabaseAccess {
	private SQLiteDatabase database;

	private DatabaseHelper helper;
	private final Context mContext;

	public DatabaseAccess(Context context, boolean populate) {
		this.mContext = context;
		helper = new DatabaseHelper(this.mContext, populate);
	}

	/**
	 * Returns -1 only when no cursor comes back; a count(*) query otherwise yields exactly one
	 * row, so moveToFirst always finds a row.
	 */
	public final int countPackages(int productId) {
		String[] selectionArgs = new String[] { String.valueOf(productId) };
		Cursor cursor = database.rawQuery(
				"select count(*) from T_PACKAGE where ENG_PRODUCT_ID=?",
				selectionArgs);
		if (cursor == null)
			return -1;

		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		return count;
	}

	/**
	 * No note is stored for a product, so the note starts empty on each load; a download error
	 * sets it later.
	 */
	public final String getProductNote(int productId) {
		return "";
	}

	/**
	 * Returns this so construction and opening can be chained in one expression.
	 */
	public final DatabaseAccess open() {
		database = helper.getReadableDatabase();
		return this;
	}

	/**
	 * Falls back to the key itself when T_TEXTS has no row for it, so callers always get some text
	 * to show.
	 */
	public final String getText(String key) {
		String[] selectionArgs = new String[] { key };
		Cursor cursor = database.rawQuery(
				"select TEXT from T_TEXTS where KEY=?", selectionArgs);
		if ((cursor == null) || (0 == cursor.getCount()))
			return key;

		cursor.moveToFirst();
		key = cursor.getString(0);
		cursor.close();
		return key;
	}

	/**
	 * Inserts the given text under the key when no row exists and returns it; when a row exists,
	 * the stored text replaces the argument.
	 */
	public final String getOrAddText(String key, String text) {
		String[] selectionArgs = new String[] { key };
		Cursor cursor = database.rawQuery(
				"select TEXT from T_TEXTS where KEY=?", selectionArgs);
		if ((cursor == null) || (0 == cursor.getCount())) {
			database.execSQL("insert into T_TEXTS (KEY, TEXT) values (?, ?)",
					new Object[] { key, text });
		} else {
			cursor.moveToFirst();
			text = cursor.getString(0);
			cursor.close();
		}
		return text;
	}

	/**
	 * The left join keeps packages that have no sentences; COUNT over the sentence id ignores the
	 * null join columns, so such packages get a COUNT of 0.
	 */
	public final Cursor queryPackages(int productId) {
		return database
				.rawQuery(
						"SELECT T_PACKAGE.*, COUNT(T_SENTENCE.ENG_SENTENCE_ID) AS COUNT FROM T_PACKAGE LEFT JOIN T_SENTENCE ON (T_PACKAGE.ENG_PACKAGE_ID = T_SENTENCE.ENG_PACKAGE_ID) WHERE ENG_PRODUCT_ID = "
								+ productId
								+ " GROUP BY T_PACKAGE.ENG_PACKAGE_ID ORDER BY T_PACKAGE.ORDER_ITEM",
						null);
	}

	public final Cursor queryProducts() {
		return database.rawQuery(
				"select * from T_PRODUCT order by ORDER_ITEM", null);
	}

	public final Cursor querySentences(int productId) {
		return database
				.rawQuery(
						"select * from T_SENTENCE where ENG_PACKAGE_ID in (select ENG_PACKAGE_ID from T_PACKAGE where ENG_PRODUCT_ID = "
								+ productId + ") order by ORDER_ITEM", null);
	}

	public final Cursor querySentencesByPackage(int packageId) {
		return database
				.rawQuery(
						"select * from T_SENTENCE where ENG_PACKAGE_ID = "
								+ packageId + " order by ORDER_ITEM", null);
	}

	public final void close() {
		database.close();
		helper.close();
	}
}

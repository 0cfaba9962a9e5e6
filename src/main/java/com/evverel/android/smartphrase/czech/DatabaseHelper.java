/*
 * Creates the helper for the database named smartphrase and, when asked, calls the base class's
 * populate step during construction.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Context;

final class DatabaseHelper extends BaseDatabaseHelper {
	DatabaseHelper(Context context, boolean populate) {
		super(context, "smartphrase");
		if (populate) {
			populate();
		}
	}
}

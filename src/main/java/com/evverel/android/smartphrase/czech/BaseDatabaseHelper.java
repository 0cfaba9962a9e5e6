package com.evverel.android.smartphrase.czech;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Builds the database from the SQL script "<name>.sql" in the assets: one statement per line,
 * each ending with a semicolon; lines starting with "--" are comments. The script drops its
 * tables before creating them, so running it again rebuilds the database.
 */
abstract class BaseDatabaseHelper extends SQLiteOpenHelper {
	private final Context context;
	private final String script;

	BaseDatabaseHelper(Context context, String name) {
		super(context, name, null, 1);
		this.context = context;
		this.script = name + ".sql";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		runScript(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		runScript(db);
	}

	/**
	 * Drops and re-creates the tables and their content from the script.
	 */
	final void populate() {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			runScript(db);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	private void runScript(SQLiteDatabase db) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					context.getAssets().open(script), "UTF-8"));
			StringBuilder statement = new StringBuilder();
			String line;
			while ((line = in.readLine()) != null) {
				if (line.trim().length() == 0 || line.startsWith("--"))
					continue;
				statement.append(line).append('\n');
				if (line.trim().endsWith(";")) {
					db.execSQL(statement.toString());
					statement.setLength(0);
				}
			}
			in.close();
		} catch (IOException e) {
			throw new RuntimeException("Cannot read " + script, e);
		}
	}
}

package com.evverel.android.smartphrase.czech;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evverel.android.smartphrase.english.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The database rules: rebuilt on a new version code at the splash; the package and sentence queries. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest extends AppHarness {

	private void change(String sql, Object... args) {
		DatabaseHelper helper = new DatabaseHelper(app, false);
		helper.getWritableDatabase().execSQL(sql, args);
		helper.close();
	}

	/** Runs a splash to its end and returns the title it shows. */
	private static String splashTitle() throws Exception {
		AppUtil.getInstance().markHandled();
		AppUtil.newInstance();
		ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
		nextStarted(splash);
		splash.strings.close();
		return text(splash, R.id.tvdtSmartPhrase);
	}

	private static String[] column(Cursor c, String name) {
		List<String> values = new ArrayList<String>();
		while (c.moveToNext())
			values.add(c.getString(c.getColumnIndex(name)));
		c.close();
		return values.toArray(new String[0]);
	}

	/** The same version code keeps a changed row; another one rebuilds it from the shipped script. */
	@Test
	public void newVersionCodeRebuildsDatabase() throws Exception {
		int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
		SharedPreferences prefs = app.getSharedPreferences("settings", 0);
		change("update T_TEXTS set TEXT = ? where KEY = ?", "Changed", "ANSmartPhrase");

		prefs.edit().putInt("versionCode", installed).commit();
		assertEquals("Changed", splashTitle());
		prefs.edit().putInt("versionCode", installed + 1).commit();
		assertEquals("Czech Phrases", splashTitle());
	}

	/** Packages of one product in ORDER_ITEM order with their own sentence counts; sentences of one package in order. */
	@Test
	public void packageAndSentenceQueries() throws Exception {
		DatabaseAccess db = new DatabaseAccess(app, true).open();
		change("update T_PACKAGE set ORDER_ITEM = ? where ENG_PACKAGE_ID = ?", 9, 301);
		change("update T_SENTENCE set ENG_PACKAGE_ID = ?, ORDER_ITEM = ? where ENG_SENTENCE_ID = ?", 301, 0, 30203);

		Cursor packages = db.queryPackages(3);
		List<String> counts = new ArrayList<String>();
		List<String> ids = new ArrayList<String>();
		while (packages.moveToNext()) {
			ids.add(packages.getString(packages.getColumnIndex("ENG_PACKAGE_ID")));
			counts.add(packages.getString(packages.getColumnIndex("COUNT")));
		}
		packages.close();
		assertArrayEquals(new String[] { "302", "303", "301" }, ids.toArray());
		assertArrayEquals(new String[] { "2", "3", "4" }, counts.toArray());

		assertArrayEquals(new String[] { "30203", "30101", "30102", "30103" },
				column(db.querySentencesByPackage(301), "ENG_SENTENCE_ID"));
		db.close();
	}
}

/*
 * Runs the splash screen under Robolectric and checks how the app starts. The tests cover the
 * launch counter, copying the bundled sounds, handing over to the products screen, pruning old log
 * files and writing today's log. They also cover the low-space dialog, which ends the splash
 * without copying sounds, and backing out of products, which resumes the splash so it cancels its
 * load task and ends.
 */
package com.evverel.android.smartphrase.czech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import com.evverel.android.smartphrase.english.R;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

/** Jobs 1 (start), 18 (logging) and 19 (exit): the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppHarness {

	/**
	 * The date ago days before now, in the form used for log file names; for example, day(1) is
	 * yesterday. 86400000 is the number of milliseconds in a day.
	 */
	private static String day(long ago) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() - ago * 86400000L));
	}

	/** Waits (bounded) until the file exists and holds the text. */
	private static boolean waitForText(File f, String text) throws Exception {
		// Polls at most 500 times with idle(20) between checks, and returns false instead of
		// failing.
		for (int i = 0; i < 500; i++) {
			if (f.exists() && new String(Files.readAllBytes(f.toPath()), "UTF-8").contains(text))
				return true;
			idle(20);
		}
		return false;
	}

	/** Job 1 and 18: database, launch count, trial sounds, download task, products; logs. */
	@Test
	public void startCopiesSoundsAndOpensProducts() throws Exception {
		SharedPreferences prefs = app.getSharedPreferences("settings", 0);
		// Seeded at 4, so one start should leave 5.
		prefs.edit().putInt("launchCount", 4).commit();
		ActivityController<ActSplash> controller = Robolectric.buildActivity(ActSplash.class);
		// The log folder is taken before setup, so both files exist before the splash prunes.
		File logDir = controller.get().getLogDir();
		// A log from 2000 is older than the kept days, while yesterday's log stays.
		File old = new File(logDir, "2000-01-01.log");
		File recent = new File(logDir, day(1) + ".log");
		assertTrue(old.createNewFile() && recent.createNewFile());

		ActSplash splash = controller.setup().get();
		Intent next = nextStarted(splash);
		assertEquals(ActProducts.class.getName(), next.getComponent().getClassName());

		AppUtil core = AppUtil.getInstance();
		assertEquals("Close", core.getTranslator().getText("ANClose"));
		assertEquals(5, prefs.getInt("launchCount", 0));
		assertTrue(prefs.getBoolean("soundsOnSdCard", false));
		String[] sounds = app.getAssets().list("sounds");
		assertTrue(sounds.length > 0);
		// Every asset under sounds must have been copied to the sounds folder.
		for (String name : sounds)
			assertTrue(name, new File(core.getSoundsDir(), name).isFile());
		assertEquals(View.GONE, splash.findViewById(R.id.loadPB).getVisibility());
		// The load task keeps running after the handover to products.
		assertEquals(AsyncTask.Status.RUNNING, ActSplash.loadTask.getStatus());

		// logIt lines (the news check) go to today's log; logs older than the kept days go
		assertTrue(waitForText(splash.getLogFile(), "checkNews 'EN'"));
		assertEquals(day(0) + ".log", splash.getLogFile().getName());
		assertFalse(old.exists());
		assertTrue(recent.exists());
	}

	/** Job 1: too little free space shows the dialog; its button ends the splash. */
	@Test
	public void notEnoughSpaceDialogFinishesSplash() throws Exception {
		// The app folder is given 100 blocks with only 10 free, too little for the start.
		ShadowStatFs.registerStats(app.getDir("", 0), 100, 10, 10);
		ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
		AlertDialog dialog = null;
		// Polls until any alert dialog exists, at most 500 rounds.
		for (int i = 0; i < 500 && (dialog = ShadowAlertDialog.getLatestAlertDialog()) == null; i++)
			idle(20);
		assertNotNull(dialog);
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("There is not enough free space"));
		assertFalse(splash.isFinishing());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(splash.isFinishing());
		// The splash ended without starting products and before copying the first sound.
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(new File(AppUtil.getInstance().getSoundsDir(), app.getAssets().list("sounds")[0]).exists());
	}

	/** Job 19: back from products resumes the splash, which stops the download task and ends. */
	@Test
	public void backFromProductsEndsSplash() throws Exception {
		ActivityController<ActSplash> controller = Robolectric.buildActivity(ActSplash.class).setup();
		ActSplash splash = controller.get();
		ActProducts products = open(nextStarted(splash));
		// The splash goes to the background while products is shown, and stays unhandled.
		controller.pause().stop();
		idle(200);
		assertFalse(AppUtil.getInstance().isHandled());

		products.onBackPressed();
		assertTrue(products.isFinishing());
		// Resuming the splash after products finishes is what marks the app handled, cancels the
		// load task and ends the splash.
		controller.restart().resume();
		assertTrue(AppUtil.getInstance().isHandled());
		assertTrue(ActSplash.loadTask.isCancelled());
		assertTrue(splash.isFinishing());
	}
}

/*
 * Runs the app under Robolectric from the splash screen to the products screen, then opens the
 * settings screen on top of it. Four actions are tested there: edited values are kept on leaving,
 * purchases are restored from a voucher file or from a billing answer, a failed lesson download is
 * reset, and a hard reset wipes all data. start() fills the shared products controller and core,
 * so it must run before openSettings(). The dialog helpers compare against the alert dialog that
 * existed before a tap, so an older dialog is never taken as the answer.
 */
package com.evverel.android.smartphrase.czech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.vending.billing.PlayBillingService;
import com.evverel.android.smartphrase.english.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 8 (settings), 9 (restore purchases), 10 (downloads reset) and 11 (hard reset). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppHarness {
	/**
	 * Kept so each test can pause, stop and restart the products screen around the settings
	 * screen, as the activity stack would.
	 */
	private ActivityController<ActProducts> products;
	private AppUtil core;

	/**
	 * Builds the splash, then builds the products screen from the intent the splash handed on.
	 */
	private void start() throws Exception {
		ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
		Intent next = nextStarted(splash);
		products = Robolectric.buildActivity(ActProducts.class, next).setup();
		core = AppUtil.getInstance();
	}

	private ActivityController<ActSettings> openSettings() throws Exception {
		// Tapping the settings title yields the intent that starts the settings screen; products
		// then goes to the background behind it.
		products.get().findViewById(R.id.btnDTSettingsTitle).performClick();
		Intent next = nextStarted(products.get());
		products.pause().stop();
		return Robolectric.buildActivity(ActSettings.class, next).setup();
	}

	/** Waits for an alert other than the given one and the wait dialogs. */
	private static AlertDialog nextDialog(AlertDialog before) throws Exception {
		// A showing ProgressDialog is skipped, so a wait spinner shown while work runs is not
		// taken as the result.
		waitFor("a new dialog", () -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != before && d.isShowing() && !(d instanceof ProgressDialog);
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static AlertDialog tapForDialog(ActSettings settings, int id) throws Exception {
		// Noted before the tap, so that nextDialog waits past it.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		settings.findViewById(id).performClick();
		return nextDialog(before);
	}

	/** Job 8: translated screen showing the stored values; the changes are kept on leaving. */
	@Test
	public void settingsShownTranslatedAndSavedOnLeaving() throws Exception {
		// Seeded before start() so the app loads these values instead of its defaults.
		SharedPreferences prefs = app.getSharedPreferences("settings", 0);
		prefs.edit().putInt("goToNext", 3).putBoolean("repeatLesson", true).commit();
		start();
		ActivityController<ActSettings> controller = openSettings();
		ActSettings s = controller.get();
		assertEquals("Settings", text(s, R.id.tvDTSettingsTitle));
		assertEquals("Number of repeats:", text(s, R.id.tvDTSettingsGoToNext));
		assertEquals("Start the lesson again after the last sentence", text(s, R.id.cbDTSettingsRepeatLesson));
		assertEquals("Restore purchases", text(s, R.id.tvDTSettingsRestoreTransactions));
		assertEquals("3", text(s, R.id.etSettingsGoToNext));
		// repeatInterval was not seeded, so 2 is what the screen shows with nothing stored.
		assertEquals("2", text(s, R.id.etSettingsRepeatInterval));
		assertTrue(((CheckBox) s.findViewById(R.id.cbDTSettingsRepeatLesson)).isChecked());

		((EditText) s.findViewById(R.id.etSettingsGoToNext)).setText("5");
		((EditText) s.findViewById(R.id.etSettingsRepeatInterval)).setText("4");
		// Each click toggles its box: repeatLesson goes from true to false, and the later asserts
		// expect repeat and the highlights off and text4 and the idle timer on.
		for (int id : new int[] { R.id.cbDTSettingsRepeat, R.id.cbDTSettingsRepeatLesson, R.id.cbDTSettingsHighlight1,
				R.id.cbDTSettingsHighlight2, R.id.cbDTSettingsHighlight3, R.id.cbDTSettingsText4,
				R.id.cbDTSettingsIdleTimerDisabled })
			s.findViewById(id).performClick();

		// back to the products screen, which then goes to the background
		controller.pause();
		// Products is restarted before settings is stopped and destroyed, the order Android uses
		// on going back.
		products.restart().resume();
		controller.stop().destroy();
		// The edits must already be in AppUtil once the settings screen has gone.
		assertEquals(5, core.getGoToNext());
		assertEquals(4, core.getRepeatInterval());
		assertFalse(core.isRepeat());
		assertFalse(core.isRepeatLesson());
		assertFalse(core.isHighlight1() || core.isHighlight2() || core.isHighlight3());
		assertTrue(core.isText4());
		assertTrue(core.isIdleTimerDisabled());
		// The stored values are read only after products has stopped. Each default is the opposite
		// of the expected value, so a missing key fails too.
		products.pause().stop();
		assertEquals(5, prefs.getInt("goToNext", 0));
		assertEquals(4, prefs.getInt("repeatInterval", 0));
		assertFalse(prefs.getBoolean("repeat", true) || prefs.getBoolean("repeatLesson", true));
		assertFalse(prefs.getBoolean("highlight1", true) || prefs.getBoolean("highlight2", true)
				|| prefs.getBoolean("highlight3", true));
		assertTrue(prefs.getBoolean("text4", false) && prefs.getBoolean("idleTimerDisabled", false));
	}

	/** Job 9: unpaid billing restores nothing; a voucher file unlocks its lesson, which is queued and fetched. */
	@Test
	public void restorePurchasesRedeemsVoucher() throws Exception {
		start();
		// A file named voucher plus the lesson's id unlocks that lesson.
		assertTrue(new File(app.getFilesDir(), "voucher.lesson.travel").createNewFile());
		ActSettings s = openSettings().get();
		long started = System.currentTimeMillis();
		AlertDialog result = tapForDialog(s, R.id.tvDTSettingsRestoreTransactions);
		// the billing answer ends the wait, not the 15 s limit
		assertTrue(System.currentTimeMillis() - started < 8000);
		// The default billing answers unpaid, so only the voucher counts: 1 lesson.
		assertEquals("No purchases were found to restore.\n\nLessons unlocked by vouchers: 1",
				shadowOf(result).getMessage().toString());

		// The product with id 3 is the lesson that the voucher and the sound file name refer to.
		PackageItem travel = core.getProductById(3);
		assertTrue(travel.hasBeenBought());
		assertTrue(core.getDownloadQueue().getPackages(false).contains(travel));
		waitFor("travel downloaded", travel::isFullyDownloaded);
		assertTrue(new File(core.getSoundsDir(), "lesson.travel-303-3-1.ogg").isFile());
		// OK only closes the dialog.
		result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertFalse(result.isShowing());
	}

	/** Job 9, billing branch: a lesson the store reports owned is restored and fetched. */
	@Test
	public void restorePurchasesFindsOwnedLesson() throws Exception {
		// Set before start() so the app's first billing calls already see this answer, with the
		// travel lesson owned.
		PlayBillingService.instance = new PricedBilling(false, "lesson.travel");
		start();
		AlertDialog result = tapForDialog(openSettings().get(), R.id.tvDTSettingsRestoreTransactions);
		// Compared with the translator's text rather than a literal string.
		assertEquals(core.getTranslator().getText("ANDownloadHint"), shadowOf(result).getMessage().toString());
		PackageItem travel = core.getProductById(3);
		assertTrue(travel.hasBeenBought());
		waitFor("travel downloaded", travel::isFullyDownloaded);
	}

	/** Job 10: No keeps the failed download; Yes resets it, re-queues it and it is fetched again. */
	@Test
	public void downloadsResetRequeuesFailedLesson() throws Exception {
		ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
		Intent next = nextStarted(splash);
		// Stopped after the splash but before products, so the included lesson's download fails.
		server.stop(); // the included lesson's download fails
		products = Robolectric.buildActivity(ActProducts.class, next).setup();
		core = AppUtil.getInstance();
		PackageItem basics = core.getProductById(1);
		// A negative state marks the failed download.
		waitFor("download failed", () -> basics.getState() < 0);
		// Remembered so the test can show that No leaves the state unchanged.
		int failed = basics.getState();
		// Started again so the download after the reset can succeed.
		startServer(new File("stubs/server"));

		ActSettings s = openSettings().get();
		AlertDialog question = tapForDialog(s, R.id.tvDTSettingsDownloadsReset);
		assertEquals("Download the sounds of your bought lessons that did not finish again?", shadowOf(question).getMessage().toString());
		question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(300);
		assertFalse(question.isShowing());
		assertEquals(failed, basics.getState());

		question = tapForDialog(s, R.id.tvDTSettingsDownloadsReset);
		question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Waits past the question, for the result dialog that Yes opens.
		AlertDialog result = nextDialog(question);
		assertEquals("Your lessons were restored. Open Download to fetch their sounds.",
				shadowOf(result).getMessage().toString());
		assertTrue(core.getDownloadQueue().getPackages(false).contains(basics));
		waitFor("basics downloaded", basics::isFullyDownloaded);
		// State 4 is the one seen after a full download.
		assertEquals(4, basics.getState());
	}

	/** Job 11: Yes wipes settings and files; OK closes the screens for the restart without saving again. */
	@Test
	public void hardResetWipesDataAndClosesScreens() throws Exception {
		start();
		// Waited for, so the sounds folder has files for the reset to delete.
		waitFor("basics downloaded", () -> core.getProductById(1).isFullyDownloaded());
		// shared_prefs sits in the app's data folder, the parent of the files folder.
		File data = app.getFilesDir().getParentFile();
		File prefsFile = new File(data, "shared_prefs/settings.xml");
		File sounds = new File(core.getSoundsDir());
		assertTrue(prefsFile.isFile());
		assertTrue(sounds.list().length > 0);

		ActivityController<ActSettings> controller = openSettings();
		ActSettings s = controller.get();
		AlertDialog question = tapForDialog(s, R.id.tvDTSettingsHardReset);
		assertEquals("Delete all settings and downloaded sounds and start the app again?",
				shadowOf(question).getMessage().toString());
		question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AlertDialog done = nextDialog(question);
		assertEquals("The app was reset. It will now start again.", shadowOf(done).getTitle().toString());
		assertFalse(prefsFile.exists());
		assertFalse(new File(data, "shared_prefs/BillingInfo.xml").exists());
		assertFalse(sounds.exists());
		// The reset also clears the splash's load task.
		assertNull(ActSplash.loadTask);

		// OK finishes the settings screen; the same back sequence then shows that products
		// finishes too.
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(s.isFinishing());
		controller.pause();
		products.restart().resume();
		controller.stop().destroy();
		products.pause().stop();
		assertTrue(products.get().isFinishing());
		// Still absent after products stopped, so leaving after the reset does not write the
		// settings again.
		assertFalse(prefsFile.exists());
	}
}

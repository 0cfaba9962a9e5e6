/*
 * Walks the packages screen the way a user reaches it: start the app, tap a product row, open the
 * intent that tap starts, then wait for the screen's load to end. The tests then check the package
 * list, the buy and download panels, and what the buy buttons do in three cases: with billing not
 * available, for the bonus lesson, and with PricedBilling installed. Screen state is read through
 * static fields such as ImpPackages.progressDialog and ImpPackages.loadTask, and through the
 * AppUtil singleton. SentencesTest reuses the static helpers here.
 */
package com.evverel.android.smartphrase.czech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.PlayBillingService;
import com.evverel.android.smartphrase.english.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Job 3 (packages screen) and job 14 (purchases). */
@RunWith(RobolectricTestRunner.class)
public class PackagesTest extends AppHarness {
	/**
	 * Positions in the products list, whose order ProductsTest checks as Basics, Bonus, Travel:
	 * row 2 is Travel and row 1 is the bonus lesson.
	 */
	static final int TRAVEL = 2, BONUS = 1;

	/** Splash -> products -> tap the product row: the intent the products screen starts. */
	static Intent packagesIntent(int productRow) throws Exception {
		Activity products = startApp(2000);
		tap((ListView) products.findViewById(R.id.productsList), productRow);
		// The intent is returned without being opened, so a test can change the setup first (as
		// the executor override does) before the screen is built.
		return nextStarted(products);
	}

	static ActPackages openPackages(int productRow) throws Exception {
		ActPackages packages = open(packagesIntent(productRow));
		// The wait dialog stays referenced after it hides, so the load counts as finished once the
		// dialog stops showing; lists and panels are only read after that.
		waitFor("packages loaded", () -> !ImpPackages.progressDialog.isShowing());
		return packages;
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static int background(Activity a, int id) {
		// Compares the drawable resource the background was created from, which tells button_red,
		// button_blue and button_gold apart without looking at pixels.
		return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** The showing alert whose message contains text, or null. */
	static AlertDialog alertSaying(String text) {
		// Scans every dialog shown so far, not only the latest one. It skips progress dialogs,
		// which are also AlertDialogs, and dialogs already closed. String.valueOf turns a null
		// message into "null", so a dialog with no message does not throw.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()
					&& String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains(text))
				return (AlertDialog) d;
		return null;
	}

	/**
	 * The alert text a buy click must produce when no billing service answers.
	 */
	static final String NOT_COMPLETED = "Google Play billing is not available";

	@Test
	public void packagesOfChosenProduct() throws Exception {
		ActPackages packages = openPackages(TRAVEL);

		// loaded behind the wait dialog, which is gone once the load ends
		ProgressDialog wait = ImpPackages.progressDialog;
		// The dialog is still in the shown list after it has hidden, which shows the load ran
		// behind it.
		assertTrue(ShadowDialog.getShownDialogs().contains(wait));
		assertEquals("Please wait...", shadowOf(wait).getMessage().toString());
		assertFalse(wait.isShowing());

		assertEquals("Travel", text(packages, R.id.tvDTRootTitle));
		ListView list = (ListView) packages.findViewById(R.id.packagesList);
		String[] labels = { "1. At the station", "2. At the hotel", "3. In the restaurant" };
		assertEquals(labels.length, list.getAdapter().getCount());
		for (int i = 0; i < labels.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(labels[i], ((TextView) row.findViewById(R.id.tvLabel)).getText().toString());
			// Each Travel package reports three sentences, and the count is padded with a space on
			// each side.
			assertEquals(" 3 ", ((TextView) row.findViewById(R.id.tvNumSentences)).getText().toString());
		}

		// not bought, price unknown: buy and buy-all panels with red buttons, no download panels
		assertTrue(shown(packages, R.id.rlBuyTop));
		assertEquals("Buy", text(packages, R.id.btnDTBuy));
		// With no prices from billing, the per-lesson title and tvPrice read "$?.00" and both
		// buttons are red. PricedBilling prices turn them blue in
		// paidPurchaseRecordsTheLessonAndQueuesIt.
		assertEquals("Buy this lesson for $?.00", text(packages, R.id.tvDTBuyTitle));
		assertEquals(R.drawable.button_red, background(packages, R.id.btnDTBuy));
		assertTrue(shown(packages, R.id.llBuyBottom));
		assertEquals("$?.00", text(packages, R.id.tvPrice));
		assertEquals(R.drawable.button_red, background(packages, R.id.btnDTBuyAll));
		assertFalse(shown(packages, R.id.rlDownload));
		assertFalse(shown(packages, R.id.rlDownloading));

		tap(list, 1);
		Intent next = nextStarted(packages);
		assertEquals(ActSentences.class.getName(), next.getComponent().getClassName());
		// The tap stores the chosen package in AppUtil before the sentences screen opens; the
		// package at row 1 of Travel has id 302.
		assertEquals(302, AppUtil.getInstance().getCategory().getPackageId());
	}

	/** Reopened in a new process before any lesson is loaded, the packages screen closes. */
	@Test
	public void packagesBeforeLessonsLoadedClose() throws Exception {
		startApp(0);
		AppUtil.getInstance().markHandled();
		newProcess();
		ActPackages packages = Robolectric.buildActivity(ActPackages.class).create().get();
		// The screen is created without an intent in a fresh process, and it must finish during
		// onCreate.
		assertTrue(packages.isFinishing());
	}

	@Test
	public void cancellingTheWaitStopsTheLoadAndClosesTheScreen() throws Exception {
		Intent intent = packagesIntent(TRAVEL);
		// the load is still running when the user cancels the wait dialog
		ShadowPausedAsyncTask.overrideExecutor(r -> { });
		ActPackages packages = Robolectric.buildActivity(ActPackages.class, intent).setup().get();
		PackagesLoadTask task = ImpPackages.loadTask;
		assertTrue(ImpPackages.progressDialog.isShowing());

		// Cancelling runs the dialog's cancel handling; one idle pass later, the load task must be
		// cancelled and the activity finishing.
		ImpPackages.progressDialog.cancel();
		idle(100);
		assertTrue(task.isCancelled());
		assertTrue(packages.isFinishing());
		assertFalse(ImpPackages.progressDialog.isShowing());
	}

	@Test
	public void unpaidBuyAndBuyAllAreNotCompleted() throws Exception {
		ActPackages packages = openPackages(TRAVEL);
		PackageItem travel = AppUtil.getInstance().getCurrentProduct();

		packages.findViewById(R.id.btnDTBuy).performClick();
		idle(100);
		AlertDialog dialog = alertSaying(NOT_COMPLETED);
		assertNotNull(dialog);
		// The positive button closes the alert, so the next click on Buy all has to produce a new
		// alert of its own.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
		assertNull(alertSaying(NOT_COMPLETED));

		packages.findViewById(R.id.btnDTBuyAll).performClick();
		idle(100);
		assertNotNull(alertSaying(NOT_COMPLETED));

		// A purchase that did not complete leaves the lesson unbought and out of the download
		// queue, and the buy panel stays visible.
		assertFalse(travel.hasBeenBought());
		assertFalse(AppUtil.getInstance().getDownloadQueue().getPackages(false).contains(travel));
		assertTrue(shown(packages, R.id.rlBuyTop));
	}

	@Test
	public void bonusLessonShowsItsNoteWithoutBilling() throws Exception {
		ActPackages packages = openPackages(BONUS);
		assertEquals("Get the bonus", text(packages, R.id.btnDTBuy));
		assertEquals(R.drawable.button_gold, background(packages, R.id.btnDTBuy));

		// The bonus lesson's gold button shows its own note and must not reach billing at all.
		packages.findViewById(R.id.btnDTBuy).performClick();
		idle(100);
		assertNotNull(alertSaying("This is a bonus lesson"));
		assertNull(alertSaying(NOT_COMPLETED));
		assertFalse(AppUtil.getInstance().getCurrentProduct().hasBeenBought());
	}

	@Test
	public void paidPurchaseRecordsTheLessonAndQueuesIt() throws Exception {
		// completes = true makes getBuyIntent hand back purchase data at once. No SKUs are passed,
		// so nothing is owned at the start.
		PlayBillingService.instance = new PricedBilling(true);
		ActPackages packages = openPackages(TRAVEL);
		PackageItem travel = AppUtil.getInstance().getCurrentProduct();
		// known prices: blue buttons
		waitFor("prices", () -> text(packages, R.id.tvPrice).equals("$9.99"));
		assertEquals("Buy this lesson for $1.99", text(packages, R.id.tvDTBuyTitle));
		assertEquals(R.drawable.button_blue, background(packages, R.id.btnDTBuy));
		assertEquals("$9.99", text(packages, R.id.tvPrice));
		assertEquals(R.drawable.button_blue, background(packages, R.id.btnDTBuyAll));

		// the download task is stopped, so the bought lesson waits in the queue
		AppUtil.getInstance().markHandled();
		// Waiting for FINISHED means no running download can take the lesson out of the queue
		// before the checks below.
		waitFor("download task stopped", () -> ActSplash.loadTask.getStatus() == AsyncTask.Status.FINISHED);

		packages.findViewById(R.id.btnDTBuy).performClick();
		idle(100);
		assertTrue(travel.hasBeenBought());
		assertTrue(AppUtil.getInstance().getDownloadQueue().getPackages(false).contains(travel));
		assertEquals(1, travel.getState());
		// Once the lesson is bought, both buy panels hide and the download panel replaces them.
		assertFalse(shown(packages, R.id.rlBuyTop));
		assertFalse(shown(packages, R.id.llBuyBottom));
		assertTrue(shown(packages, R.id.rlDownload));
		assertNull(alertSaying(NOT_COMPLETED));
	}
}

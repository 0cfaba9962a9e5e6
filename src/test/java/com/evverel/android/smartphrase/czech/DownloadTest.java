/*
 * Robolectric tests of the downloads screen. One drives a lesson from a failed download to a
 * finished one by changing what the local content server serves. The other shrinks free space and
 * checks that downloads stop with a single dialog. Both start the app through AppHarness and wait
 * on the main looper while background work runs.
 */
package com.evverel.android.smartphrase.czech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evverel.android.smartphrase.english.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/** Job 7: the downloads screen and the download task. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppHarness {

	static View row(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row from its current data, so a later
		// call shows the updated status and progress.
		return list.getAdapter().getView(position, null, list);
	}

	static String status(ListView list) {
		// Row 0 is read because the list holds a single lesson in these tests.
		return ((TextView) row(list, 0).findViewById(R.id.tvStatus)).getText().toString();
	}

	/**
	 * The included lesson (Basics) is queued at start. The server lacks its package: the downloads
	 * list shows the error; once the server has it, Download all fetches it into files/sounds.
	 */
	@Test
	public void downloadAllFetchesLessonIntoSounds() throws Exception {
		// The new folder gets only news.xml and upsales.xml, so the included lesson's package is
		// missing. Restarting the server on it also rewrites serverAddress to the new port.
		File data = Files.createTempDirectory("server").toFile();
		for (String name : new String[] { "news.xml", "upsales.xml" })
			Files.copy(new File("stubs/server", name).toPath(), new File(data, name).toPath());
		server.stop();
		startServer(data);

		Activity products = startApp(0);
		PackageItem basics = AppUtil.getInstance().getProductById(1);
		// A negative state marks the failed download, and the test waits for it before opening the
		// downloads screen.
		waitFor("the missing package fails", () -> basics.getState() < 0);
		products.findViewById(R.id.btnDTDownloadTitle).performClick();
		ActDownload download = open(nextStarted(products));
		ListView list = (ListView) download.findViewById(R.id.downloadList);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Basics", ((TextView) row(list, 0).findViewById(R.id.tvLabel)).getText().toString());
		assertEquals(text("ANErrorGetProductNotAvailable"), status(list));
		View downloadAll = download.findViewById(R.id.btnDTDownloadAll);
		assertEquals(View.VISIBLE, downloadAll.getVisibility());

		// Copying the stub package into the served folder makes the lesson available. The source
		// files are kept for the size check afterwards.
		File[] sounds = new File("stubs/server/packages/1").listFiles();
		new File(data, "packages/1").mkdirs();
		for (File f : sounds)
			Files.copy(f.toPath(), new File(data, "packages/1/" + f.getName()).toPath());
		downloadAll.performClick();
		// with nothing left to download the screen closes itself
		waitFor("downloaded", download::isFinishing);
		// Each downloaded sound must match its source length, so a truncated file fails here.
		for (File f : sounds)
			assertEquals(f.getName(), f.length(), new File(app.getFilesDir(), "sounds/" + f.getName()).length());
		assertTrue(basics.isFullyDownloaded());
		// Splitting at the %@ placeholder keeps the fixed text before it. For a text like "Done
		// %@", the status must start with "Done ", whatever fills the placeholder.
		assertTrue(status(list).startsWith(text("ANDownloadFinish").split("%@")[0]));
		ProgressBar bar = (ProgressBar) row(list, 0).findViewById(R.id.pbDownload);
		// A positive max rules out a bar that is full only because it reads 0 of 0.
		assertTrue(bar.getMax() > 0);
		assertEquals(bar.getMax(), bar.getProgress());
	}

	/**
	 * ShadowDialog keeps every dialog shown during the test, so the number of matches counts how
	 * often the no-space message appeared.
	 */
	static List<AlertDialog> noSpaceDialogs() {
		List<AlertDialog> found = new ArrayList<AlertDialog>();
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AlertDialog
					&& text("ANDownloadNotEnoughSpace").equals(shadowOf((AlertDialog) d).getMessage().toString()))
				found.add((AlertDialog) d);
		return found;
	}

	/** Less free room than three times the package: downloads stop, the dialog shows once, Close ends the screen. */
	@Test
	public void noSpaceStopsDownloadsWithOneDialog() throws Exception {
		// Zero free and available blocks for the download folder leave no room for any package.
		ShadowStatFs.registerStats(new File(app.getFilesDir(), "download"), 1000, 0, 0);
		Activity products = startApp(0);
		waitFor("no-space dialog", () -> noSpaceDialogs().size() == 1);

		// the downloads list refreshes all listening screens: no second dialog
		products.findViewById(R.id.btnDTDownloadTitle).performClick();
		open(nextStarted(products));
		idle(300);
		assertEquals(1, noSpaceDialogs().size());
		// No sound of the queued lesson reached files/sounds, so the download stopped before
		// writing.
		assertFalse(new File(app.getFilesDir(), "sounds/basics-102-1-1.ogg").exists());

		noSpaceDialogs().get(0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle(0) still runs the main looper once, which delivers the work the click posted.
		idle(0);
		assertTrue(products.isFinishing());
	}
}

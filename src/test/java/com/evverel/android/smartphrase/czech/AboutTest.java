/*
 * Robolectric tests that walk from the products screen to the about screen and to the help page,
 * checking the texts shown and the intents the buttons start. The support button is pressed twice.
 * The first press comes with external storage unavailable, so the report and logs go into the mail
 * text. The second comes after storage is mounted, so they become stream attachments. The help
 * test follows settings into the help screen and checks that its web view loaded the asset URL
 * named by the ANSettingsHelp text.
 */
package com.evverel.android.smartphrase.czech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;

import com.evverel.android.smartphrase.english.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Job 13 (about) and job 12 (help). */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AppHarness {

	/** The intent a button of the screen starts; a chooser gives the intent it offers. */
	static Intent clicked(Activity a, int id) {
		a.findViewById(id).performClick();
		// getNextStartedActivity takes the intent off Robolectric's queue, so each click needs its
		// own call and sees only the intent that click started.
		Intent started = shadowOf(a).getNextStartedActivity();
		if (Intent.ACTION_CHOOSER.equals(started.getAction()))
			return started.getParcelableExtra(Intent.EXTRA_INTENT);
		return started;
	}

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void aboutShowsVersionsAndSendsMails() throws Exception {
		Activity products = startApp(500);
		products.findViewById(R.id.btnDTAbout).performClick();
		ActAbout about = open(nextStarted(products));
		// Only the prefix is fixed, so the check holds whatever version number follows it.
		assertTrue(text(about, R.id.tvDTRootTitle).startsWith("Czech Phrases, version "));
		assertEquals("Data: SPCZ: 1", text(about, R.id.tvDTDBVersion));
		assertEquals(text("ANSettingsGuide"), text(about, R.id.tvDTSettingsGuide));

		Intent web = clicked(about, R.id.btnDTAboutAppWeb);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals(Uri.parse(text("ANAppWeb")), web.getData());

		Intent friend = clicked(about, R.id.btnDTMailInformFriend);
		assertEquals(Intent.ACTION_SEND, friend.getAction());
		assertEquals(text("ANMailInformFriendSubject"), friend.getStringExtra(Intent.EXTRA_SUBJECT));

		// no external storage: the report and the logs go into the mail text
		Intent inline = clicked(about, R.id.btnDTAboutSupport);
		String body = inline.getStringExtra(Intent.EXTRA_TEXT);
		// The body is passed as the assert message, so a failure prints the whole mail text.
		assertTrue(body, body.contains("*** fileinfo ***") && body.contains("Local IP address: 127.0.0.1")
				&& body.contains("*** logs ***") && body.contains("GetIp Result: '127.0.0.1'"));

		// with external storage: appinfo.txt and the log files are attached
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Intent support = clicked(about, R.id.btnDTAboutSupport);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, support.getAction());
		List<Uri> files = support.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		// The attachment's URI path is read back as a local file, which proves the report was
		// written where the mail points.
		File info = new File(files.get(0).getPath());
		assertEquals("appinfo.txt", info.getName());
		// The report lines end in CR LF, and the check includes that ending.
		assertTrue(read(info).contains("Local IP address: 127.0.0.1\r\n"));
		assertTrue(files.get(1).getPath().endsWith(".log"));
		assertTrue(read(new File(files.get(1).getPath())).contains("GetIp Result: '127.0.0.1'"));
	}

	/** Settings -> Support and help: the help page named by ANSettingsHelp, shipped in the assets. */
	@Test
	public void helpLoadsPageNamedByText() throws Exception {
		Activity products = startApp(500);
		products.findViewById(R.id.btnDTSettingsTitle).performClick();
		Activity settings = open(nextStarted(products));
		settings.findViewById(R.id.tvDTSettingsSupportAndHelp).performClick();
		ActHelp help = open(nextStarted(settings));
		WebView page = (WebView) help.findViewById(R.id.wvDTSettingsHelp);
		// The key must name this asset URL first; otherwise the next check would only compare two
		// equal strings.
		assertEquals("file:///android_asset/help.html", text("ANSettingsHelp"));
		assertEquals(text("ANSettingsHelp"), shadowOf(page).getLastLoadedUrl());
		// open throws if help.html is absent from the assets, so passing proves the loaded page is
		// shipped.
		help.getAssets().open("help.html").close();
	}
}

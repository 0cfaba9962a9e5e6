package com.evverel.android.smartphrase.czech;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.PlayBillingService;

import contentserver.ContentServer;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Test harness: runs the content-server stand-in, gives the app free space and a fresh core, and
 * starts screens the way the app starts them.
 */
public abstract class AppHarness {
	protected ContentServer server;
	protected Application app;

	@Before
	public void startApp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		startServer(new File("stubs/server"));
		for (File f : new File[] { app.getDir("", 0), app.getFilesDir(), new File("/") })
			ShadowStatFs.registerStats(f, 1000000, 1000000, 1000000);
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1500, 0));
		newProcess();
	}

	@After
	public void stopApp() {
		AppUtil.getInstance().markHandled();
		server.stop();
		PlayBillingService.instance = new PlayBillingService(); // unpaid again after a test-only billing
	}

	/** Serves the given folder and points the app's serverAddress at it. */
	protected void startServer(File data) throws Exception {
		server = ContentServer.start(0, data);
		app.getSharedPreferences("settings", 0).edit()
				.putString("serverAddress", "http://127.0.0.1:" + server.getPort()).commit();
	}

	/**
	 * A fresh core, and the process-wide statics reset as a new process starts without them; the
	 * old process's delayed tasks end first, as they would not outlive it.
	 */
	protected static void newProcess() throws InterruptedException {
		waitFor("app threads end", () -> Thread.getAllStackTraces().entrySet().stream()
				.noneMatch(t -> t.getKey() != Thread.currentThread() && Arrays.stream(t.getValue())
						.anyMatch(f -> f.getClassName().startsWith("com.evverel."))));
		AppUtil.newInstance();
		AppUtil.initLists();
		AppUtil.reset();
		AppUtil.notEnoughSpaceShown = false;
		UpsaleManager.lastResponseHash = 0;
		MyActivity.restartPending = false;
	}

	/** Runs the main looper while background work goes on, for about ms milliseconds. */
	protected static void idle(int ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until done, failing after 10 s. */
	protected static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end)
			idle(20);
		assertTrue(what, done.getAsBoolean());
	}

	/** Waits for the next activity the given one starts. */
	protected static Intent nextStarted(Activity activity) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			idle(20);
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null)
				return next;
		}
		throw new AssertionError("nothing started by " + activity);
	}

	/** Starts the screen an intent names, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Intent intent) throws Exception {
		Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** Runs the splash and opens the screen it starts. */
	protected static Activity startApp(int waitMs) throws Exception {
		ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
		Activity next = open(nextStarted(splash));
		idle(waitMs);
		return next;
	}

	/** One call rings and ends, as each given screen's telephony service reports it. */
	protected static void ringAndEndCall(Activity... screens) {
		for (int state : new int[] { TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_IDLE })
			for (Activity screen : screens)
				shadowOf((TelephonyManager) screen.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
	}

	protected static void tap(ListView list, int position) {
		shadowOf(list).performItemClick(position);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The translation of a T_TEXTS key. */
	protected static String text(String key) {
		return AppUtil.getInstance().getTranslator().getText(key);
	}
}

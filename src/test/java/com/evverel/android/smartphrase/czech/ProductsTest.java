/*
 * Checks the products screen and the parts that hang off it. The tests cover the lesson rows with
 * their sound icons, the About, Settings and Download buttons, and a lesson tap that opens the
 * packages screen. They also check that orientation listeners end with their screens, that server
 * news shows only once across screens and app starts, and that the ad container follows the state
 * messages sent to the packages screen. Each test starts from splash through AppHarness, and then
 * waits on AppUtil state or the splash log before making its assertions.
 */
package com.evverel.android.smartphrase.czech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evverel.android.smartphrase.english.R;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Jobs 2 (products screen), 16 (news) and 17 (ads). */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest extends AppHarness {

	/**
	 * Returns the class name of the activity that the last click started, so a test can compare it
	 * with a screen class.
	 */
	private static String started(ActProducts products) throws InterruptedException {
		return nextStarted(products).getComponent().getClassName();
	}

	/** Job 2: the lessons with state icon and note, the three buttons, a tap opens its packages. */
	@Test
	public void productsListButtonsAndLessonTap() throws Exception {
		ActProducts products = (ActProducts) startApp(0);
		AppUtil core = AppUtil.getInstance();
		// the included lesson is bought and fetched by the download task
		for (int i = 0; i < 1000 && !core.getProductById(1).isDownloaded(); i++)
			idle(20);

		// After the wait, only Basics is downloaded, so only its row shows the active sound icon.
		ListView list = (ListView) products.findViewById(R.id.productsList);
		String[] names = { "Basics", "Bonus: Numbers and time", "Travel" };
		int[] icons = { R.drawable.sound_active, R.drawable.sound_default, R.drawable.sound_default };
		assertEquals(names.length, list.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.tvLabel)).getText().toString());
			ImageView icon = (ImageView) row.findViewById(R.id.ivSound);
			assertEquals(names[i], icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
			// Product ids run from 1 to 3 in row order, and no lesson carries a note in this data.
			assertEquals("", core.getProductById(i + 1).getNote());
		}

		products.findViewById(R.id.btnDTAbout).performClick();
		assertEquals(ActAbout.class.getName(), started(products));
		products.findViewById(R.id.btnDTSettingsTitle).performClick();
		assertEquals(ActSettings.class.getName(), started(products));
		products.findViewById(R.id.btnDTDownloadTitle).performClick();
		assertEquals(ActDownload.class.getName(), started(products));

		// Tapping row 2 also sets AppUtil's current product to Travel.
		tap(list, 2);
		assertEquals(ActPackages.class.getName(), started(products));
		assertEquals("Travel", core.getCurrentProduct().getName());
	}

	/** The products, packages and dual-panel screens stop listening to the orientation sensor when they end. */
	@Test
	public void orientationListenersEndWithTheirScreens() throws Exception {
		ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		// An accelerometer must exist for the screens to register orientation listeners at all.
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
		ActivityController<ActProducts> products = Robolectric.buildActivity(ActProducts.class, nextStarted(splash))
				.setup();
		tap((ListView) products.get().findViewById(R.id.productsList), 0);
		ActivityController<ActPackages> packages = Robolectric
				.buildActivity(ActPackages.class, nextStarted(products.get())).setup();
		ActivityController<ActDualPanelProducts> dualPanel = Robolectric.buildActivity(ActDualPanelProducts.class)
				.setup();
		// The products, packages and dual-panel screens register one listener each, which makes
		// three.
		assertEquals(3, sensors.getListeners().size());
		dualPanel.pause().stop().destroy();
		packages.pause().stop().destroy();
		products.pause().stop().destroy();
		assertEquals(0, sensors.getListeners().size());
	}

	/** Job 16: the server's news shows once, not on a second products screen nor after a new start. */
	@Test
	public void newsShownOnce() throws Exception {
		ActSplash splash = Robolectric.buildActivity(ActSplash.class).setup().get();
		Intent intent = nextStarted(splash);
		// The news is ready to show once getNews2show is no longer empty; the products screen is
		// only opened after that.
		for (int i = 0; i < 500 && "".equals(AppUtil.getInstance().getNews2show()); i++)
			idle(20);
		open(intent);
		AlertDialog news = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(news);
		assertTrue(news.isShowing());
		assertEquals("News", shadowOf(news).getTitle().toString());
		String text = shadowOf(news).getMessage().toString();
		assertTrue(text, text.contains("Welcome! The Travel lesson is now ready to download."));
		// Only part of what the server sends is shown, and text mentioning German must be left
		// out.
		assertFalse(text, text.contains("German"));
		news.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertFalse(news.isShowing());

		open(new Intent(app, ActProducts.class));
		// A second products screen must raise no new alert, so the latest alert is still the first
		// news dialog.
		assertSame(news, ShadowAlertDialog.getLatestAlertDialog());

		// a new start gets the same news from the server, but its id was already shown
		AppUtil.getInstance().markHandled();
		// A new AppUtil acts as a fresh start, so the second check shows whether the shown news id
		// persists across starts.
		AppUtil.newInstance();
		splash = Robolectric.buildActivity(ActSplash.class).setup().get();
		intent = nextStarted(splash);
		File log = splash.getLogFile();
		// split with limit -1 gives one more piece than there are matches, so 3 pieces means
		// "checkNews content" was logged twice, once for each start.
		for (int i = 0; i < 500 && (!log.exists() || new String(Files.readAllBytes(log.toPath()), "UTF-8").split("checkNews content", -1).length < 3); i++)
			idle(20);
		assertEquals(3, new String(Files.readAllBytes(log.toPath()), "UTF-8").split("checkNews content", -1).length);
		open(intent);
		assertSame(news, ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Counts the AdView children, and fails if any of them is not visible.
	 */
	private static int adViews(RelativeLayout container) {
		int n = 0;
		for (int i = 0; i < container.getChildCount(); i++) {
			if (container.getChildAt(i) instanceof AdView) {
				assertEquals(View.VISIBLE, container.getChildAt(i).getVisibility());
				n++;
			}
		}
		return n;
	}

	private static void sendAdState(ActPackages packages, int what) throws InterruptedException {
		Message msg = new Message();
		msg.what = what;
		// what carries the ad state, and obj carries ImpPackages' class name, the same form the
		// packages screen uses for its own state messages.
		msg.obj = ImpPackages.class.getName();
		packages.configHandler.sendMessage(msg);
		idle(0);
	}

	/** Job 17: state 2 shows the placeholder ad once (a repeat adds none, a config change keeps it); 3 clears it. */
	@Test
	public void adsFollowScreenState() throws Exception {
		ActProducts products = (ActProducts) startApp(0);
		tap((ListView) products.findViewById(R.id.productsList), 2);
		// Travel is not bought: the packages screen asks for state 2
		ActPackages packages = open(nextStarted(products));
		// Gives the screen time to handle its own state-2 request before the ads are counted.
		idle(200);
		RelativeLayout container = (RelativeLayout) packages.findViewById(R.id.adViewContainer);
		assertEquals(1, adViews(container));
		sendAdState(packages, 2);
		assertEquals(1, adViews(container));
		// A configuration change with an unchanged copy of the configuration must keep the one ad,
		// neither dropping it nor adding another.
		packages.onConfigurationChanged(new Configuration(packages.getResources().getConfiguration()));
		idle(0);
		assertEquals(1, adViews(container));
		sendAdState(packages, 3);
		assertEquals(0, adViews(container));
	}
}

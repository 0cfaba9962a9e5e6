package com.evverel.android.smartphrase.czech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.PlayBillingService;
import com.evverel.android.smartphrase.english.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 15: the server's upsale offer, picked by study time, opens its screen after billing setup. */
@RunWith(RobolectricTestRunner.class)
public class UpsaleTest extends AppHarness {

	/** Prices known, nothing owned, a purchase never completed. */
	private final PricedBilling billing = new PricedBilling(false);
	private Activity products;

	@Before
	public void pricedBilling() {
		PlayBillingService.instance = billing;
	}

	/** Starts the app as a new process would, after the given seconds of study; returns the upsale it opens. */
	private Intent offerAfter(int studySeconds) throws Exception {
		AppUtil.getInstance().markHandled();
		newProcess();
		app.getSharedPreferences("settings", 0).edit().putLong("playTime", studySeconds * 1000L).commit();
		products = startApp(0);
		return nextStarted(products);
	}

	/** Offers 1..5 (60..300 s of study) open ActUpsale1..5, each closed by its countdown; ActUpsale3 buys its SKU. */
	@Test
	public void offerByStudyTimeOpensItsScreen() throws Exception {
		List<Class<? extends Activity>> screens = Arrays.asList(ActUpsale1.class, ActUpsale2.class,
				ActUpsale3.class, ActUpsale4.class, ActUpsale5.class);
		String[] labels = { "Keep going!", "Good work", "All lessons", "Learn more", "Well done" };
		for (int type = 1; type <= 5; type++) {
			Intent offer = offerAfter(60 * type);
			assertEquals(screens.get(type - 1).getName(), offer.getComponent().getClassName());
			assertEquals(type == 3 ? 30 : 10, offer.getIntExtra("cdown", 0));
			// a 1 s countdown instead of the offer's
			offer.putExtra("cdown", 1);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screens.get(type - 1), offer)
					.setup();
			Activity screen = controller.get();
			assertEquals(labels[type - 1], text(screen, R.id.label));
			// the first tick may still show 2 seconds
			waitFor("countdown shows 1 second " + type, () -> text(screen, R.id.text5).contains(" 1 second"));
			if (type == 3) {
				// the offer's own SKU: its price was loaded before the screen opened
				assertEquals("$1.99", text(screen, R.id.text4));
				screen.findViewById(R.id.text4).performClick();
				idle(100);
				assertEquals(Arrays.asList("special.offer"), billing.asked);
				assertFalse(AppUtil.isPurchaseRunning());
			}
			waitFor("countdown closes " + type, screen::isFinishing);
			controller.pause().stop().destroy();
		}
	}

	/** An offer without text5 opens each screen with an empty text5, and its countdown still closes it. */
	@Test
	public void offerWithoutText5() throws Exception {
		startApp(0);
		for (Class<? extends Activity> screen : Arrays.asList(ActUpsale1.class, ActUpsale2.class,
				ActUpsale3.class, ActUpsale4.class, ActUpsale5.class)) {
			Intent offer = new Intent(app, screen).putExtra("label", "Note").putExtra("cdown", 1);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, offer).setup();
			assertEquals("", text(controller.get(), R.id.text5));
			waitFor("countdown closes " + screen.getSimpleName(), controller.get()::isFinishing);
			controller.pause().stop().destroy();
		}
	}

	/** With a repeat left the screen opens again after repsec seconds; Close closes it. */
	@Test
	public void countdownClosesAndOfferRepeats() throws Exception {
		// only one countdown runs at a time: an earlier one ends first
		waitFor("earlier countdown", () -> ActUpsale1.countdownThread == null);
		Intent offer = offerAfter(60);
		assertEquals(0, offer.getIntExtra("repcnt", -1));
		// the server's offer shows once for 10 s; this one repeats once, each time for 1 s
		offer.putExtra("cdown", 1).putExtra("repcnt", 1).putExtra("repsec", 1);
		ActivityController<ActUpsale1> controller = Robolectric.buildActivity(ActUpsale1.class, offer).setup();
		ActUpsale1 screen = controller.get();
		waitFor("countdown shows 1 second", () -> "This note closes in 1 seconds.".equals(text(screen, R.id.text5)));
		waitFor("countdown closes", controller.get()::isFinishing);
		controller.pause().stop().destroy();

		Intent again = nextStarted(products);
		assertEquals(ActUpsale1.class.getName(), again.getComponent().getClassName());
		assertEquals("Keep going!", again.getStringExtra("label"));
		assertEquals(0, again.getIntExtra("repcnt", -1));
		controller = Robolectric.buildActivity(ActUpsale1.class, again).setup();
		controller.get().findViewById(R.id.close).performClick();
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		waitFor("countdown ends", () -> ActUpsale1.countdownThread == null);
	}
}

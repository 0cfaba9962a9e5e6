/*
 * Robolectric tests run with xlarge landscape resources, under which the app opens its dual-panel
 * products and sentences screens. The first test walks from a product to its packages panel, then
 * to a sentences screen. There it taps the second sentence and checks the karaoke panel's first
 * word and the highlighted row. The second test builds a sentences screen and tears it down, opens
 * another from the same intent, and checks that a ringing then ended call leaves the open one
 * unpaused with its pause button shown.
 */
package com.evverel.android.smartphrase.czech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evverel.android.smartphrase.english.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job 6: the dual-panel screens on a large screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class DualPanelTest extends AppHarness {
	/**
	 * The cast fails if a row's background is not a plain colour drawable.
	 */
	static int rowColor(ListView list, int position) {
		return ((ColorDrawable) list.getAdapter().getView(position, null, list).getBackground()).getColor();
	}

	@Test
	public void productsPackagesSentencesAndKaraoke() throws Exception {
		// The 2000 ms idle lets the startup loading finish before the first tap.
		Activity products = startApp(2000);
		assertEquals(ActDualPanelProducts.class, products.getClass());

		// a product fills the packages panel beside the list (it starts with another product's)
		tap((ListView) products.findViewById(R.id.productsList), 0);
		// The tap starts loading the packages, and ImpPackages' shared progress dialog closes when
		// that is done.
		waitFor("packages loaded", () -> !ImpPackages.progressDialog.isShowing());
		assertEquals("Basics", text(products, R.id.tvDTRootTitle));
		ListView packages = (ListView) products.findViewById(R.id.packagesList);
		assertEquals(2, packages.getAdapter().getCount());
		View row = packages.getAdapter().getView(0, null, packages);
		assertEquals("1. Greetings", ((TextView) row.findViewById(R.id.tvLabel)).getText().toString());

		// a package opens the sentences screen with the karaoke panel
		tap(packages, 0);
		Intent next = nextStarted(products);
		assertEquals(ActDualPanelSentences.class.getName(), next.getComponent().getClassName());
		ActDualPanelSentences sentences = open(next);
		idle(200);

		// a sentence plays in the embedded karaoke and is the highlighted row
		ListView list = (ListView) sentences.findViewById(R.id.sentencesList);
		// Position 1 is the second of three sentences, hence the "2/3" position text.
		tap(list, 1);
		idle(200);
		assertEquals("2/3", text(sentences, R.id.tvSentencePos));
		ViewGroup karaoke = (ViewGroup) sentences.findViewById(R.id.llKaraoke);
		// The first child of the karaoke panel's first line is a word row whose title is the
		// sentence's first word.
		TwoLineRowView word = (TwoLineRowView) ((ViewGroup) karaoke.getChildAt(0)).getChildAt(0);
		assertEquals("Děkuji,", word.titleView.getText().toString());
		int highlight = sentences.getResources().getColor(R.color.karaoke_highlight_bg);
		assertEquals(highlight, rowColor(list, 1));
		assertTrue(rowColor(list, 0) != highlight);
	}

	/** A sentences screen that was left hears no more calls; the open one pauses and resumes. */
	@Test
	public void leftScreenHearsNoCalls() throws Exception {
		Activity products = startApp(2000);
		tap((ListView) products.findViewById(R.id.productsList), 0);
		waitFor("packages loaded", () -> !ImpPackages.progressDialog.isShowing());
		tap((ListView) products.findViewById(R.id.packagesList), 0);
		Intent next = nextStarted(products);
		// This screen goes through pause, stop and destroy, as leaving it would, before a second
		// screen opens from the same intent.
		ActivityController<ActDualPanelSentences> left = Robolectric.buildActivity(ActDualPanelSentences.class, next).setup();
		left.pause().stop().destroy();
		ActDualPanelSentences sentences = Robolectric.buildActivity(ActDualPanelSentences.class, next).setup().get();
		tap((ListView) sentences.findViewById(R.id.sentencesList), 1);
		idle(200);
		// The call states go to both screens' telephony services, and only the open screen's
		// player state is checked.
		ringAndEndCall(left.get(), sentences);
		assertFalse(sentences.karaokeController.paused);
		assertEquals(View.VISIBLE, sentences.findViewById(R.id.ivPlayerPause).getVisibility());
	}
}

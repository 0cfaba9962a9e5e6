/*
 * Checks the sentences screen reached through PackagesTest's helpers. The tests cover the sentence
 * texts, the colours that mark which sentences have sound on the device, and the Buy and bonus
 * buttons. A sentence tap must open karaoke and store the tapped position in AppUtil.
 */
package com.evverel.android.smartphrase.czech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evverel.android.smartphrase.english.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4 (sentences screen) with its buy and bonus buttons (job 14). */
@RunWith(RobolectricTestRunner.class)
public class SentencesTest extends AppHarness {
	/** Splash -> products -> packages -> tap the first package: the sentences screen. */
	static ActSentences openSentences(int productRow) throws Exception {
		// Opens the packages screen and taps its first package, so a test using Travel sees "At
		// the station".
		ActPackages packages = PackagesTest.openPackages(productRow);
		tap((ListView) packages.findViewById(R.id.packagesList), 0);
		ActSentences sentences = open(nextStarted(packages));
		// The idle gives the sentences list time to fill before tests read its adapter.
		idle(100);
		return sentences;
	}

	@Test
	public void sentencesOfChosenPackage() throws Exception {
		ActSentences sentences = openSentences(PackagesTest.TRAVEL);
		assertTrue(text(sentences, R.id.tvLabel).startsWith("At the station"));
		ListView list = (ListView) sentences.findViewById(R.id.sentencesList);
		String[] texts = { "One ticket to Brno, please.", "When does the train leave?", "Where is the platform?" };
		assertEquals(texts.length, list.getAdapter().getCount());
		// These colours tell sentences whose sound is on the device apart from those without it.
		int withSound = sentences.getResources().getColor(R.color.list_item_txt);
		int noSound = sentences.getResources().getColor(R.color.list_item_txt_disabled);
		for (int i = 0; i < texts.length; i++) {
			TextView text = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvText);
			assertEquals(texts[i], text.getText().toString());
			// only the first sentence's sound ships with the app (assets/sounds)
			assertEquals(i == 0 ? withSound : noSound, text.getCurrentTextColor());
		}

		// not bought, price unknown: red Buy, no download panels; the unpaid purchase is not completed
		assertTrue(PackagesTest.shown(sentences, R.id.btnDTBuy));
		assertEquals("Buy", text(sentences, R.id.btnDTBuy));
		assertEquals(R.drawable.button_red, PackagesTest.background(sentences, R.id.btnDTBuy));
		assertFalse(PackagesTest.shown(sentences, R.id.rlDownload));
		assertFalse(PackagesTest.shown(sentences, R.id.rlDownloading));
		sentences.findViewById(R.id.btnDTBuy).performClick();
		idle(100);
		assertNotNull(PackagesTest.alertSaying(PackagesTest.NOT_COMPLETED));

		tap(list, 1);
		Intent next = nextStarted(sentences);
		assertEquals(ActKaraoke.class.getName(), next.getComponent().getClassName());
		// Tapping row 1 stores position 2, so sentence positions start at 1.
		assertEquals(2, AppUtil.getInstance().getSentencePosition());
	}

	@Test
	public void bonusButtonShowsTheBonusNote() throws Exception {
		// The bonus lesson's button is gold and reads "Get the bonus" on this screen too, as on
		// the packages screen.
		ActSentences sentences = openSentences(PackagesTest.BONUS);
		assertEquals("Get the bonus", text(sentences, R.id.btnDTBuy));
		assertEquals(R.drawable.button_gold, PackagesTest.background(sentences, R.id.btnDTBuy));
		sentences.findViewById(R.id.btnDTBuy).performClick();
		idle(100);
		assertNotNull(PackagesTest.alertSaying("This is a bonus lesson"));
		// The bonus note replaces the billing path, so the not-available alert must not appear.
		assertNull(PackagesTest.alertSaying(PackagesTest.NOT_COMPLETED));
	}
}

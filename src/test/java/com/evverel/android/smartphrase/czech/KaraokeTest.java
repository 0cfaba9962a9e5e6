package com.evverel.android.smartphrase.czech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evverel.android.smartphrase.english.R;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.util.DataSource;

/** Jobs 5 (karaoke) and 8 (settings read back by karaoke). */
@RunWith(RobolectricTestRunner.class)
public class KaraokeTest extends AppHarness {
	/** Name of the file in the sounds folder that the player was last given. */
	private String played;

	@Before
	public void watchDataSource() {
		// the player gets an open descriptor: name the sounds-folder file with the same bytes
		DataSource.setFileDescriptorTransform((fd, offset) -> {
			try {
				FileChannel in = new FileInputStream(fd).getChannel();
				ByteBuffer bytes = ByteBuffer.allocate((int) in.size());
				in.read(bytes, 0);
				played = "?";
				for (File f : new File(AppUtil.getInstance().getSoundsDir()).listFiles())
					if (Arrays.equals(Files.readAllBytes(f.toPath()), bytes.array()))
						played = f.getName();
				return played;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	@After
	public void stopWatching() {
		DataSource.reset();
	}

	/** Runs the main looper and the player's clock along with the wall clock for about ms. */
	private static void elapse(int ms) throws InterruptedException {
		for (int t = 0; t < ms; t += 25) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
			Thread.sleep(25);
		}
	}

	private static void elapseUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++)
			elapse(25);
		assertTrue(done.getAsBoolean());
	}

	/** Taps a row once the list shows it and returns what the tap starts. */
	private static Intent choose(Activity screen, int listId, int row) throws Exception {
		ListView list = (ListView) screen.findViewById(listId);
		elapseUntil(() -> list.getChildCount() > row);
		tap(list, row);
		return nextStarted(screen);
	}

	/** Products -> first lesson -> first package -> the given sentence, as the user goes. */
	private static ActivityController<ActKaraoke> karaoke(Activity products, int sentence) throws Exception {
		return karaoke(products, 0, sentence);
	}

	private static ActivityController<ActKaraoke> karaoke(Activity products, int pack, int sentence) throws Exception {
		Activity packages = open(choose(products, R.id.productsList, 0));
		Activity sentences = open(choose(packages, R.id.packagesList, pack));
		return Robolectric.buildActivity(ActKaraoke.class, choose(sentences, R.id.sentencesList, sentence)).setup();
	}

	private static <T extends View> List<T> find(View v, Class<T> type, List<T> found) {
		if (type.isInstance(v))
			found.add(type.cast(v));
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				find(((ViewGroup) v).getChildAt(i), type, found);
		return found;
	}

	private static List<TwoLineRowView> words(Activity k) {
		return find(k.findViewById(R.id.llKaraoke), TwoLineRowView.class, new ArrayList<>());
	}

	/** The text under the words (the notes). */
	private static String lastNote(Activity k) {
		ViewGroup layout = (ViewGroup) k.findViewById(R.id.llKaraoke);
		return ((TextView) layout.getChildAt(layout.getChildCount() - 1)).getText().toString();
	}

	private static boolean lit(TwoLineRowView word) {
		return word.titleView.getBackground() instanceof ColorDrawable
				&& ((ColorDrawable) word.titleView.getBackground()).getColor()
						== word.getResources().getColor(R.color.karaoke_highlight_bg);
	}

	private static boolean screenKeptOn(Activity k) {
		return (k.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}

	/** Job 7 into job 5: a sentence of the included lesson's second package plays once downloaded. */
	@Test
	public void downloadedSentencePlays() throws Exception {
		Activity products = startApp(0);
		waitFor("basics downloaded", () -> AppUtil.getInstance().getProductById(1).isFullyDownloaded());
		karaoke(products, 1, 0);
		elapseUntil(() -> "basics-102-1-1.ogg".equals(played));
	}

	/** Job 5: the tapped sentence's sound plays and its words light up in turn by SPLITTERS. */
	@Test
	public void sentencePlaysWordByWord() throws Exception {
		ActKaraoke k = karaoke(startApp(0), 0).get();
		assertEquals("1/3", text(k, R.id.tvSentencePos));
		assertTrue(ImpKaraoke.player.isPlaying());
		assertEquals("basics-101-1-1.ogg", played);
		List<TwoLineRowView> words = words(k);
		assertEquals(2, words.size());
		assertEquals("Dobrý den,", words.get(0).titleView.getText().toString());
		assertEquals("Good day,", words.get(0).subtitleView.getText().toString());
		assertEquals("jak se máte?", words.get(1).titleView.getText().toString());
		// SPLITTERS 711,847: the second word from 711 ms on
		elapse(200);
		assertTrue(lit(words.get(0)));
		assertFalse(lit(words.get(1)));
		elapseUntil(() -> lit(words.get(1)));
		assertFalse(lit(words.get(0)));
		assertTrue(ImpKaraoke.player.getCurrentPosition() >= 711);
		// TEXT_3 shows, TEXT_4 not by default; the idle timer stays on by default
		assertEquals("Dobrý den is the usual greeting from morning to evening.", lastNote(k));
		assertFalse(screenKeptOn(k));
	}

	/** Job 5: prev / next / pause / play, wrap only with repeat lesson, play time counted. */
	@Test
	public void buttonsStepPauseAndCountPlayTime() throws Exception {
		ActKaraoke k = karaoke(startApp(0), 0).get();
		AppUtil core = AppUtil.getInstance();
		k.findViewById(R.id.ivPlayerPrev).performClick();
		assertEquals("1/3", text(k, R.id.tvSentencePos));
		k.findViewById(R.id.ivPlayerNext).performClick();
		assertEquals("2/3", text(k, R.id.tvSentencePos));
		assertEquals("basics-101-2-1.ogg", played);

		long before = core.getPlayTime();
		elapse(300);
		k.findViewById(R.id.ivPlayerPause).performClick();
		assertFalse(ImpKaraoke.player.isPlaying());
		assertEquals(View.VISIBLE, k.findViewById(R.id.ivPlayerPlay).getVisibility());
		assertEquals(View.GONE, k.findViewById(R.id.ivPlayerPause).getVisibility());
		assertTrue(core.getPlayTime() > before);
		k.findViewById(R.id.ivPlayerPlay).performClick();
		assertTrue(ImpKaraoke.player.isPlaying());

		k.findViewById(R.id.ivPlayerPrev).performClick();
		core.setRepeatLesson(true);
		k.findViewById(R.id.ivPlayerPrev).performClick();
		assertEquals("3/3", text(k, R.id.tvSentencePos));
		assertEquals("basics-101-3-1.ogg", played);
	}

	/** Job 5: the stream dialog offers 1, 2, 3, main, all; the choice is saved and played. */
	@Test
	public void streamChoiceSavedAndPlayed() throws Exception {
		ActivityController<ActKaraoke> first = karaoke(startApp(0), 1);
		ActKaraoke k = first.get();
		k.findViewById(R.id.ivPlayerStreamSel).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		for (int id : new int[] { R.id.btnSnd1, R.id.btnSnd2, R.id.btnSnd3, R.id.btnSnd4, R.id.btnSnd5 })
			assertEquals(View.VISIBLE, d.findViewById(id).getVisibility());
		d.findViewById(R.id.btnSnd2).performClick();
		assertFalse(d.isShowing());
		assertEquals("2", k.getSharedPreferences("KARAOKE", 0).getString("STREAM", null));
		k.findViewById(R.id.ivPlayerPlay).performClick();
		assertEquals("basics-101-2-2.ogg", played);

		// a new karaoke screen plays the saved stream; "all" plays every stream in turn
		first.pause().stop().destroy();
		k = Robolectric.buildActivity(ActKaraoke.class).setup().get();
		assertEquals("basics-101-2-2.ogg", played);
		AppUtil.getInstance().setRepeatInterval(0);
		k.findViewById(R.id.ivPlayerStreamSel).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnSnd5).performClick();
		k.findViewById(R.id.ivPlayerPlay).performClick();
		assertEquals("basics-101-2-1.ogg", played);
		elapseUntil(() -> "basics-101-2-2.ogg".equals(played));
		assertEquals("2/3", text(k, R.id.tvSentencePos));
	}

	/** Job 5: repeat count and interval, then repeat lesson wraps; without repeat playback stops. */
	@Test
	public void repeatsAndAdvanceFollowSettings() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(400, 0));
		Activity products = startApp(0);
		AppUtil core = AppUtil.getInstance();
		core.setGoToNext(2);
		core.setRepeatInterval(1);
		core.setRepeatLesson(true);
		ActKaraoke k = karaoke(products, 2).get();
		elapseUntil(() -> !ImpKaraoke.player.isPlaying());
		long end = System.currentTimeMillis();
		elapseUntil(() -> ImpKaraoke.player.isPlaying());
		assertTrue(System.currentTimeMillis() - end >= 900);
		assertEquals("3/3", text(k, R.id.tvSentencePos));
		elapseUntil(() -> !ImpKaraoke.player.isPlaying());
		elapseUntil(() -> ImpKaraoke.player.isPlaying());
		assertEquals("1/3", text(k, R.id.tvSentencePos));
		assertEquals("basics-101-1-1.ogg", played);

		core.setRepeat(false);
		elapseUntil(() -> k.karaokeController.paused);
		assertEquals("1/3", text(k, R.id.tvSentencePos));
		assertEquals(View.VISIBLE, k.findViewById(R.id.ivPlayerPlay).getVisibility());
	}

	/** Job 5: at a sentence's end the next sound is loaded once, at once or after the interval. */
	@Test
	public void sentenceEndLoadsNextSoundOnce() throws Exception {
		int[] loads = { 0 };
		ShadowMediaPlayer.setMediaInfoProvider(ds -> { loads[0]++; return new ShadowMediaPlayer.MediaInfo(400, 0); });
		Activity products = startApp(0);
		AppUtil.getInstance().setRepeatInterval(0);
		karaoke(products, 0);
		for (String next : new String[] { "basics-101-2-1.ogg", "basics-101-3-1.ogg" }) {
			int before = loads[0];
			elapseUntil(() -> next.equals(played));
			assertEquals(before + 1, loads[0]);
			AppUtil.getInstance().setRepeatInterval(1);
		}
	}

	/** Job 5: an incoming call pauses playback and its end resumes it, but not a user's pause. */
	@Test
	public void incomingCallPausesPlayback() throws Exception {
		ActKaraoke k = karaoke(startApp(0), 0).get();
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) k.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(ImpKaraoke.player.isPlaying());
		assertEquals(View.VISIBLE, k.findViewById(R.id.ivPlayerPlay).getVisibility());
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(ImpKaraoke.player.isPlaying());

		k.findViewById(R.id.ivPlayerPause).performClick();
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(ImpKaraoke.player.isPlaying());
	}

	/** Job 5: a karaoke screen that was left hears no more calls; the open one pauses and resumes. */
	@Test
	public void leftScreenHearsNoCalls() throws Exception {
		ActivityController<ActKaraoke> left = karaoke(startApp(0), 0);
		left.pause().stop().destroy();
		ActKaraoke k = Robolectric.buildActivity(ActKaraoke.class).setup().get();
		ringAndEndCall(left.get(), k);
		assertFalse(k.karaokeController.paused);
		assertEquals(View.VISIBLE, k.findViewById(R.id.ivPlayerPause).getVisibility());
	}

	/** Job 8: values set on the settings screen reach karaoke in a new screen. */
	@Test
	public void settingsReadBackByKaraokeAndKept() throws Exception {
		Activity products = startApp(0);
		products.findViewById(R.id.btnDTSettingsTitle).performClick();
		ActivityController<ActSettings> settings = Robolectric.buildActivity(ActSettings.class, nextStarted(products)).setup();
		ActSettings s = settings.get();
		((EditText) s.findViewById(R.id.etSettingsGoToNext)).setText("3");
		((EditText) s.findViewById(R.id.etSettingsRepeatInterval)).setText("5");
		for (int id : new int[] { R.id.cbDTSettingsRepeat, R.id.cbDTSettingsRepeatLesson, R.id.cbDTSettingsHighlight3,
				R.id.cbDTSettingsText4, R.id.cbDTSettingsIdleTimerDisabled })
			s.findViewById(id).performClick();
		settings.pause().stop().destroy();

		ActivityController<ActKaraoke> karaoke = karaoke(products, 0);
		ActKaraoke k = karaoke.get();
		assertEquals("With friends say Ahoj.", lastNote(k));
		assertEquals(1, words(k).get(0).getChildCount());
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		assertTrue(screenKeptOn(k));
		karaoke.pause().stop().destroy();
		assertFalse(lock.isHeld());
	}
}

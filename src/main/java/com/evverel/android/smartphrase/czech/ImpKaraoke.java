/*
 * Plays the current sentence's sound through a shared MediaPlayer and shows the sentence as word
 * pieces laid out in wrapped rows. While the sound plays, it highlights and scrolls to the piece
 * whose start offset the playback position has passed. refreshData rebuilds the rows and the
 * per-piece durations and offsets from the sentence's splitters, then calls playCurrent, which
 * starts the player and calls tick. tick reschedules itself through the tick handler while a piece
 * is lit. When the sound ends, tick replays the sentence, moves to the next stream or sentence
 * after the repeat interval, or pauses. togglePause, onPause, onResume and phone-state changes
 * switch between playing and paused, and the chosen stream ("1" to "3", "M" or "A") is kept in the
 * "KARAOKE" preferences.
 */
package com.evverel.android.smartphrase.czech;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evverel.android.smartphrase.english.R;

import java.io.FileDescriptor;
import java.io.FileInputStream;

public class ImpKaraoke extends ImpActivity {

	LinearLayout karaokeLayout, row;
	// Bottom layout
	LinearLayout footLayout;
	RelativeLayout foot1Layout, foot2Layout, foot3Layout;
	TextView packageNameView, positionView;
	ProgressBar positionBar, karaokeBar;
	ImageView streamButton, prevButton, playButton, pauseButton, nextButton, settingsButton;
	// Sound player
	static MediaPlayer player;
	boolean paused = false;
	// Backing data
	private KaraokeTickHandler tickHandler = new KaraokeTickHandler(this); 
	private KaraokeNoopHandler noopHandler = new KaraokeNoopHandler(this);
	/**
	 * Plays left for the current sentence; reset from settings.getGoToNext() and decremented each
	 * time a sound ends in tick; the screen only advances once it reaches zero or below.
	 */
	int repeatsLeft = 0;
	/**
	 * Last sentence position this screen acted on; tick compares it with the settings position to
	 * notice a sentence chosen elsewhere, so code that moves the position itself updates it too.
	 */
	static long lastSentence = 1;
	/**
	 * -1 means no piece is lit; tick also treats -1 as the sign that the sound has finished.
	 */
	int itemCount = 0, highlightIndex = -1;
	boolean soundDone = false;
	/**
	 * items, durations and offsets are parallel arrays of length itemCount, rebuilt by each
	 * refreshData.
	 */
	private TwoLineRowView[] items;
	private Integer[] durations, offsets;
	private int	rowWidth, lineWidth;
	private PowerManager powerManager = null;
	private PowerManager.WakeLock wakeLock = null;
	/**
	 * Set by onPause and cleared by onResume; while set, tick and the refresh branch of
	 * refreshLayout do nothing.
	 */
	private boolean suspended = false;
	private ImpSentences sentences;
	private PackageSounds currentSentence;
	private int dialogSpacing;
	static boolean sentenceLoaded = false;
	private static boolean callPending = false;
	/**
	 * Set when playback stopped at the end of the lesson; refreshLayout with afterInterrupt pauses
	 * again after reloading, and a refresh=false call clears it.
	 */
	static boolean callInterrupted = false;
	/**
	 * stream is the chosen setting, while streamNumber is the stream whose sound and splitters are
	 * actually loaded; in "A" mode streamNumber follows streamIndex from 1 up to the category's
	 * sound count.
	 */
	String stream = "M";
	private String streamNumber = "M";
	private int streamIndex = 1;
	Dialog streamDialog;
	protected boolean forceRefresh = false;
	private int itemSize = 12;
	private boolean stalled = false;
	/**
	 * Zero means no play-time interval is running; the stop paths add the elapsed time to settings
	 * and reset it.
	 */
	long playStartTime = 0;
	/**
	 * advancePending is passed to refreshData after the delay, so true resets repeats for a new
	 * sentence or stream and false replays with the count kept; nextAdvanceTime is that delay's
	 * deadline, 0 when none.
	 */
	private boolean advancePending = false;
	private long nextAdvanceTime = 0;
	/**
	 * Percentage applied to the progress bar's maximum, averaged with the highest percent reached
	 * after each sound, e.g. 100 and 90 give 95.
	 */
	private int progressScale = 100, maxProgress = 100;

	public ImpKaraoke(MyActivity activity) {
		super(activity);
		settings.setReady(true);
		karaokeLayout = (LinearLayout) findViewById(R.id.llKaraoke);
		footLayout = (LinearLayout) findViewById(R.id.LinearLayoutFoot);
		foot1Layout = (RelativeLayout) findViewById(R.id.RelativeLayoutFoot1);
		foot2Layout = (RelativeLayout) findViewById(R.id.RelativeLayoutFoot2);
		foot3Layout = (RelativeLayout) findViewById(R.id.RelativeLayoutFoot3);
		packageNameView = (TextView) findViewById(R.id.tvPackageName);
		positionView = (TextView) findViewById(R.id.tvSentencePos);
		positionBar = (ProgressBar) findViewById(R.id.pbSentencePos);
		karaokeBar = (ProgressBar) findViewById(R.id.pbKaraoke);
		streamButton = (ImageView) findViewById(R.id.ivPlayerStreamSel);
		streamButton.setOnClickListener(new KaraokeStreamClickListener(this));
		prevButton = (ImageView) findViewById(R.id.ivPlayerPrev);
		prevButton.setOnClickListener(new KaraokePrevClickListener(this));
		playButton = (ImageView) findViewById(R.id.ivPlayerPlay);
		playButton.setOnClickListener(new KaraokePlayClickListener(this));
		pauseButton = (ImageView) findViewById(R.id.ivPlayerPause);
		pauseButton.setOnClickListener(new KaraokePauseClickListener(this));
		// The screen starts unpaused, so only the pause button is shown.
		playButton.setVisibility(View.GONE);
		nextButton = (ImageView) findViewById(R.id.ivPlayerNext);
		nextButton.setOnClickListener(new KaraokeNextClickListener(this));
		settingsButton = (ImageView) findViewById(R.id.ivSettings);
		settingsButton.setOnClickListener(new KaraokeSettingsClickListener(this));
		if (settings.isDualPanel())
			packageNameView.setText(settings.getCategory().getLabelCustom());
		else
			packageNameView.setText(settings.getCategory().getLabelDefault());
		if (player != null)
			player.release();
		player = new MediaPlayer();
		player.setOnPreparedListener(new KaraokePreparedListener(this));
		player.setOnVideoSizeChangedListener(new KaraokeVideoSizeListener(this));
		player.setOnCompletionListener(new PlaybackCompletionListener(this));
		// The saved stream is restored without writing it back.
		SharedPreferences prefs = activity.getSharedPreferences("KARAOKE", Context.MODE_PRIVATE);
		stream = prefs.getString("STREAM", "M");
		setStream(stream, false);
		setWakeLock(settings.isIdleTimerDisabled());
	}

	/**
	 * Does nothing until setSentences has supplied a list.
	 */
	private void selectSentence(long sentenceId) {
		if (sentences != null)
			sentences.selectSentence(sentenceId);
	}

	/**
	 * The dialog cannot be cancelled; its only button goes to KaraokeFinishListener, and the flag
	 * records that the message was shown.
	 */
	void showNotEnoughSpaceDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(Html.fromHtml(strings.getText("ANDownloadNotEnoughSpace"))).setCancelable(false)
				.setPositiveButton(strings.getText("ANClose"), new KaraokeFinishListener(this));
		builder.create().show();
		AppUtil.notEnoughSpaceShown = true;
	}

	/**
	 * A true argument means the idle timer is disabled, so a dim wake lock is held and the window
	 * kept on; the null checks make repeated calls with the same value do nothing.
	 */
	private void setWakeLock(boolean disable) {
		if (disable) {
			if (wakeLock == null) {
				powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
				wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "SmartPhrases_Karaoke");
				wakeLock.acquire();
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		} else {
			if (wakeLock != null) {
				activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				wakeLock.release();
				wakeLock = null;
			}
		}
	}

	/**
	 * Only has an effect in "A" mode; for a fixed stream, streamNumber stays the chosen stream.
	 */
	private void setStreamIndex(int index) {
		if ("A".equals(stream)) {
			streamIndex = index;
			streamNumber = String.valueOf(index);
		}
	}

	/**
	 * Playback is paused before the dialog opens. Buttons for streams 2 and 3 and for all streams
	 * appear only when the category has enough sounds, and the current choice is shown in bold.
	 */
	void showStreamDialog() {
		if (!paused)
			togglePause();
		streamDialog = new Dialog(activity, R.style.LightNoTitleDialog);
		streamDialog.setContentView(R.layout.stream);
		Button closeButton = (Button) streamDialog.findViewById(R.id.btnClose);
		settings.setupButton(closeButton);
		closeButton.setOnClickListener(new DismissListener(this));
		String title = strings.getText("ANSentenceSoundSetTitle");
		((TextView) streamDialog.findViewById(R.id.btnSndTitle)).setText(title);
		// The localized format uses "%i", which String.format does not accept, so it is swapped
		// for "%d" before the stream number is filled in.
		String text1 = String.format(strings.getText("ANSentenceSoundSetStreamNumber").replace("%i", "%d"), Integer.valueOf(1));
		Button streamButton1 = (Button) streamDialog.findViewById(R.id.btnSnd1);
		streamButton1.setText(text1);
		if (stream.equals("1"))
			streamButton1.setTypeface(null, Typeface.BOLD);
		streamButton1.setOnClickListener(new ChoiceOneClickListener(this));
		if (settings.getCategory().getSoundCount() > 1) {
			String text2 = String.format(strings.getText("ANSentenceSoundSetStreamNumber").replace("%i", "%d"),
					Integer.valueOf(2));
			Button streamButton2 = (Button) streamDialog.findViewById(R.id.btnSnd2);
			streamButton2.setText(text2);
			streamButton2.setVisibility(View.VISIBLE);
			if (stream.equals("2"))
				streamButton2.setTypeface(null, Typeface.BOLD);
			streamButton2.setOnClickListener(new ChoiceTwoClickListener(this));
			if (settings.getCategory().getSoundCount() > 2) {
				String text3 = String.format(strings.getText("ANSentenceSoundSetStreamNumber").replace("%i", "%d"),
						Integer.valueOf(3));
				Button streamButton3 = (Button) streamDialog.findViewById(R.id.btnSnd3);
				streamButton3.setText(text3);
				streamButton3.setVisibility(View.VISIBLE);
				if (stream.equals("3"))
					streamButton3.setTypeface(null, Typeface.BOLD);
				streamButton3.setOnClickListener(new ChoiceThreeClickListener(this));
			}
		}
		String mainText = strings.getText("ANSentenceSoundSetMainStream");
		Button mainButton = (Button) streamDialog.findViewById(R.id.btnSnd4);
		mainButton.setText(mainText);
		if (stream.equals("M"))
			mainButton.setTypeface(null, Typeface.BOLD);
		mainButton.setOnClickListener(new ChoiceMClickListener(this));
		if (settings.getCategory().getSoundCount() > 1) {
			String allText = strings.getText("ANSentenceSoundSetAllStreams");
			Button allButton = (Button) streamDialog.findViewById(R.id.btnSnd5);
			allButton.setText(allText);
			allButton.setVisibility(View.VISIBLE);
			if (stream.equals("A"))
				allButton.setTypeface(null, Typeface.BOLD);
			allButton.setOnClickListener(new ChoiceAClickListener(this));
		}
		streamDialog.show();
	}

	/**
	 * Any running sound is stopped and its play time recorded before the rows are rebuilt, so a
	 * reload never leaves two sounds or an open time interval.
	 */
	private void refreshData(boolean resetRepeats) {
		if (player.isPlaying()) {
			player.stop();
			if (playStartTime > 0)
				settings.addPlayTime(System.currentTimeMillis() - playStartTime);
			playStartTime = 0;
		}
		karaokeLayout.removeAllViews();
		// A negative sentence position means no sentence is selected: the layout is cleared and nothing plays.
		long position = settings.getSentencePosition();
		if (position >= 0) {
			positionView.setText(position + "/" + settings.getCategory().getIndex());
			positionBar.setMax(settings.getCategory().getIndex());
			positionBar.setProgress((int) position);
			if (resetRepeats)
				repeatsLeft = settings.getGoToNext();
			int soundCount = settings.getCategory().getSoundCount();
			// A numeric stream higher than the category's sound count falls back to the main
			// stream, both in streamNumber and in the saved setting's icon state.
			if (streamNumber.matches("[1-9]") && (Integer.parseInt(streamNumber) > soundCount))
				setStream(streamNumber = "M", false);

			currentSentence = (PackageSounds)settings.getPhraseMap().get(position);
			String[] items1 = AssetFileUtils.splitString(currentSentence.getText1() + "|", '|');
			String[] items2 = AssetFileUtils.splitString(currentSentence.getText2() + "|", '|');
			// The piece count comes from text1; text2 and the splitters are read with the same
			// index, so each must supply at least itemCount entries.
			String[] splitters = AssetFileUtils.splitString(currentSentence.getSplitters(streamNumber) + ",", ',');
			itemCount = items1.length - 1;
			items = new TwoLineRowView[itemCount];
			durations = new Integer[itemCount];
			offsets = new Integer[itemCount];
			row = new LinearLayout(activity);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setPadding(0, 8, 0, 8);
			karaokeLayout.addView(row);
			ViewGroup.LayoutParams rowLayout = row.getLayoutParams();
			rowLayout.width = ViewGroup.LayoutParams.FILL_PARENT;
			row.setLayoutParams(rowLayout);
			rowWidth = 0;
			for (int i = 0; i < itemCount; i ++) {
				TwoLineRowView itemView = new TwoLineRowView(activity, 
						items2[i], items1[i], currentSentence.isSelected(), itemSize);
				// A piece that does not fit in the rest of the line (rowWidth = width used so far)
				// starts a new row.
				itemView.measure(0, 0);
				// The first piece of a row is always placed, even if wider than lineWidth, so an
				// over-wide piece gets a row of its own instead of an empty row.
				if (rowWidth > 0 && rowWidth + itemView.getMeasuredWidth() > lineWidth) {
					row = new LinearLayout(activity);
					row.setOrientation(LinearLayout.HORIZONTAL);
					row.setPadding(0, 8, 0, 8);
					karaokeLayout.addView(row);
					rowWidth = 0;
				}
				rowWidth += itemView.getMeasuredWidth();
				row.addView(itemView);
				ViewGroup.LayoutParams columnLayout = itemView.getLayoutParams();
				columnLayout.width = ViewGroup.LayoutParams.WRAP_CONTENT;
				itemView.setLayoutParams(columnLayout);
				items[i] = itemView;
				// A splitter that does not parse as a number is printed and its duration left
				// unset.
				try {
					durations[i] = Integer.valueOf(splitters[i]);
				} catch (Exception e) {
					System.out.println("### i=" + i + ": " + splitters[i]);
					e.printStackTrace();
				}
				// Offsets are running sums of the durations, e.g. durations 400, 300 and 500 give
				// offsets 0, 400 and 700, compared in tick with the player position in
				// milliseconds.
				if (i == 0)
					offsets[0] = 0;
				else
					offsets[i] = offsets[i - 1] + durations[i - 1];
			}
			String text3 = currentSentence.getText3();
			if (text3 != null && text3.length() > 0) {
				TextView textView = new TextView(activity);
				textView.setText(Html.fromHtml(text3));
				karaokeLayout.addView(textView);
			}
			String text4 = currentSentence.getText4();
			// Unlike text3, the fourth text is only shown when the settings enable it.
			if (settings.isText4() && text4 != null && text4.length() > 0) {
				TextView textView = new TextView(activity);
				textView.setText(Html.fromHtml(text4));
				karaokeLayout.addView(textView);
			}
			playCurrent();
		}
	}

	/**
	 * At the first sentence this wraps to the last one only when the lesson repeats; otherwise it
	 * does nothing. Both ways end by reloading with repeats reset, through togglePause when
	 * paused.
	 */
	void selectPrevious() {
		if (settings.getSentencePosition() == 1) {
			if (!settings.isRepeatLesson())
				return;
			settings.setSentencePosition(settings.getCategory().getIndex());
			selectSentence(settings.getLastSync());
			lastSentence = settings.getSentencePosition();
		} else {
			settings.setSentencePosition(settings.getSentencePosition() - 1);
			selectSentence(settings.getLastSync());
			lastSentence = settings.getSentencePosition();
		}
		if (paused)
			togglePause();
		else
			refreshData(true);
	}

	/**
	 * Mirror of selectPrevious: at the last sentence it wraps to 1 only when the lesson repeats.
	 */
	void selectNext() {
		if (settings.getSentencePosition() == settings.getCategory().getIndex()) {
			if (!settings.isRepeatLesson())
				return;
			settings.setSentencePosition(1);
			selectSentence(settings.getLastSync());
			lastSentence = settings.getSentencePosition();
		} else {
			settings.setSentencePosition(settings.getSentencePosition() + 1);
			selectSentence(settings.getLastSync());
			lastSentence = settings.getSentencePosition();
		}
		if (paused)
			togglePause();
		else
			refreshData(true);
	}

	void resetPlayStart() {
		playStartTime = 0;
	}

	private void playCurrent() {
		if (settings.getSentencePosition() >= 0) {
			// Existence is checked on the main stream's path, but the selected stream's path is
			// opened. When the sound is missing, only the list selection is synced and no tick is
			// started.
			if (!settings.fileExists(currentSentence.getSoundPath("M"))) {
				System.out.println("### sound not exists: " + currentSentence.getSoundPath("M"));
				if (settings.getLastSync() != settings.getSentencePosition()) {
					settings.setLastSync(settings.getSentencePosition());
					selectSentence(settings.getLastSync());
				}
			} else {
				stalled = false;
				try {
					FileInputStream fis = new FileInputStream(currentSentence.getSoundPath(streamNumber));
					FileDescriptor dataSource = fis.getFD();
					System.out.println("### dataSource=" + dataSource);
					
					highlightIndex = -1;
					// Resetting first puts the player back in its idle state so a new data source
					// can be set whatever it was doing.
					player.reset();
					player.setDataSource(dataSource);
					// The stream can be closed once setDataSource has taken the descriptor.
					fis.close();
					player.prepare();
					// The bar counts position times 1000, so its maximum is duration times 1000
					// scaled by progressScale; e.g. 3000 ms at 95 gives 2,850,000. The long cast
					// keeps the product from overflowing an int.
					karaokeBar.setMax((int) ((long) player.getDuration() * 1000 * progressScale / 100l));
					player.start();
					// A new play start is only marked when no interval is already running.
					if (playStartTime == 0)
						settings.markPlayStart();
					playStartTime = System.currentTimeMillis();
					soundDone = false;
					maxProgress = 0;
					tick();
				} catch (Exception e) { e.printStackTrace(); }
			}
		}
	}

	/**
	 * Forcing paused to false makes the toggle always land in the paused state, stopping the
	 * player.
	 */
	private void pauseForCall() {
		paused = false;
		togglePause();
	}

	/**
	 * For example, num 0 with no foot layout returns foot1's height; numbers above 3 return 0.
	 */
	public final int getFootHeight(int num) {
		// Cases fall through to the next layout when one is missing
		switch (num) {
			case 0:
				if (footLayout != null)
					return footLayout.getHeight(); 
			case 1:
				if (foot1Layout != null)
					return foot1Layout.getHeight(); 
			case 2:
				if (foot2Layout != null)
					return foot2Layout.getHeight(); 
			case 3:
				if (foot3Layout != null)
					return foot3Layout.getHeight(); 
			default:
				return 0;
		}
	}

	public final LinearLayout getFootLayout() {
		return footLayout;
	}

	public final void setSentences(ImpSentences value) {
		sentences = value;
	}

	/**
	 * "A" starts from stream 1. The stream button is hidden when the category has fewer than two
	 * sounds, and nothing here makes it visible again.
	 */
	protected final void setStream(String newStream, boolean save) {
		System.out.println("### retValue=" + newStream);
		if (save) {
			SharedPreferences prefs = activity.getSharedPreferences("KARAOKE", Context.MODE_PRIVATE);
			SharedPreferences.Editor ed = prefs.edit();
			ed.putString("STREAM", newStream);
			ed.commit();
		}
		stream = newStream;
		if ("A".equals(stream)) {
			streamNumber = "1";
			streamIndex = 1;
		}
		else
			streamNumber = stream;
		int icon = R.drawable.player_stream_m;
		if ("1".equals(stream))
			icon = R.drawable.player_stream_1;
		else if ("2".equals(stream))
			icon = R.drawable.player_stream_2;
		else if ("3".equals(stream))
			icon = R.drawable.player_stream_3;
		else if ("A".equals(stream))
			icon = R.drawable.player_stream_a;
		streamButton.setImageResource(icon);
		if (settings.getCategory().getSoundCount() < 2)
			streamButton.setVisibility(View.INVISIBLE);
	}
	
	public final void refreshLayout(boolean refresh, boolean afterInterrupt) {
		if (!suspended) {
			if (refresh) {
				setWakeLock(settings.isIdleTimerDisabled());
				// lineWidth is the inner width the row wrapping in refreshData fills, so this must
				// run after the layout has been measured.
				lineWidth = karaokeLayout.getWidth() - (karaokeLayout.getPaddingLeft() + karaokeLayout.getPaddingRight());
				DisplayMetrics displayMetrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				dialogSpacing = 16;
				if (displayMetrics.densityDpi > 0)
					dialogSpacing = (int)Math.round(dialogSpacing * (displayMetrics.densityDpi / 160.0));
				// Piece text size is a fortieth of the shorter screen side, e.g. 720 by 1280 gives
				// 18.
				itemSize = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
				itemSize /= 40;
				if (!paused) {
					refreshSentence();
					if (afterInterrupt && callInterrupted) {
						togglePause();
						playButton.setVisibility(View.VISIBLE);
						pauseButton.setVisibility(View.GONE);
					}
				}
			}
			else
				callInterrupted = false;
		}
		
		if (!settings.isDualPanel()) {
			Message m = new Message();
			// Sent whenever the screen is not in dual-panel mode, even while suspended: 3 when the
			// current product is downloaded, 2 otherwise.
			m.what = settings.getCurrentProduct().isDownloaded() ? 3 : 2;
			m.obj = getClass().getName();
			activity.configHandler.sendMessage(m);
		}
	}

	public final RelativeLayout getFoot2Layout() {
		return foot2Layout;
	}

	/**
	 * Ringing while playing pauses and remembers it; the return to idle resumes only a pause made
	 * for a call; off-hook changes nothing.
	 */
	public final void onPhoneStateChanged(int state) {
		switch (state) {
			case TelephonyManager.CALL_STATE_IDLE: {
				System.out.println("### CALL_STATE_IDLE");
				if (callPending) {
					togglePause();
					callPending = false;
				}
				break;
			}
				
			case TelephonyManager.CALL_STATE_RINGING: {
				System.out.println("### CALL_STATE_RINGING");
				if (!paused) {
					callPending = true;
					pauseForCall();
				}
				break;
			}
				
			case TelephonyManager.CALL_STATE_OFFHOOK: {
				break;
			}
		} 
	}
	
	/**
	 * Play time is added and the screen lock is released before suspending. From here on, tick
	 * does nothing until onResume runs.
	 */
	protected final void onPause() {
		suspended = true;
		player.pause();
		paused = true;
		if (playStartTime > 0)
			settings.addPlayTime(System.currentTimeMillis() - playStartTime);
		playStartTime = 0;
		setWakeLock(false);
		settings.setReady(false);
	}

	/**
	 * onPause leaves paused set, so this refresh updates sizes and the wake lock but does not
	 * restart the sentence.
	 */
	public final void onResume() {
		{
			suspended = false;
			karaokeLayout = (LinearLayout) findViewById(R.id.llKaraoke);
			refreshLayout(true, false);
		}
	}

	public final void onRestart() {
		karaokeLayout = (LinearLayout) findViewById(R.id.llKaraoke);
		refreshLayout(true, false);
	}

	public final void refreshSentence() {
		refreshData(true);
	}

	public final void tick() {
		if (!suspended) {
			long position = settings.getSentencePosition();
			// A changed sentence position means another part of the app moved to a different
			// sentence. Pausing first (when playing) and then toggling once always leaves playback
			// running from stream 1, because the final toggle calls refreshData.
			if (forceRefresh || position != lastSentence) { // new Sentence!
				// Repeats are only reset when the position really changed, not for a forced
				// refresh alone.
				if (position != lastSentence) {
					repeatsLeft = settings.getGoToNext();
				}
				forceRefresh = false;
				lastSentence = position;
				nextAdvanceTime = 0;
				if (!paused)
					togglePause();
				setStreamIndex(1);
				togglePause();
			}
			// Update the progress while playing
			if (!soundDone) {
				// maxProgress keeps the highest percent reached, e.g. 2700 of 3000 ms gives 90,
				// and feeds the scale average when the sound ends.
				int max = player.getDuration();
				int pos = player.getCurrentPosition();
				int percent = pos * 100 / max;
				if (percent > maxProgress) {
					maxProgress = percent;
				}
				pos = Math.min(pos, max);
				karaokeBar.setProgress(pos * 1000);
				karaokeBar.invalidate();
			}
			// While an advance delay is running, ticks only poll the deadline and then reload.
			if (nextAdvanceTime > 0) {
				if (System.currentTimeMillis() < nextAdvanceTime)
					tickHandler.scheduleTick();
				else {
					nextAdvanceTime = 0;
					refreshData(advancePending);
				}
			} else {
				// Keeps the sentence list's selection in step with the sentence being played.
				if (settings.getLastSync() != settings.getSentencePosition()) {
					settings.setLastSync(settings.getSentencePosition());
					selectSentence(settings.getLastSync());
				}
				if (stalled) {
					try {
						Thread.sleep(10);
					} catch (Exception e) {}
				} else {
					// Searching down from the last piece finds the last offset at or below the
					// position, e.g. offsets 0, 400 and 700 with position 550 give piece 1. A
					// stopped player gives -1.
					int pos = player.getCurrentPosition();
					int i = itemCount - 1;
					for (; i >= 0; i --) {
						if (pos >= offsets[i].intValue())
							break;
					}
					if (!player.isPlaying())
						i = -1;
					if (i != highlightIndex) {
						if (highlightIndex >= 0 && highlightIndex < itemCount)
							items[highlightIndex].setHighlighted(false);
						highlightIndex = i;
						if (highlightIndex >= 0) {
							TwoLineRowView itemView = items[highlightIndex]; 
							itemView.setHighlighted(true);
							LinearLayout parentRow = (LinearLayout) itemView.getParent();
							ScrollView parentScroll = (ScrollView) karaokeLayout.getParent();
							int rowTop = parentRow.getTop();
							int rowHeight = parentRow.getHeight();
							int scrollTop = parentScroll.getScrollY();
							int viewHeight = parentScroll.getHeight();
							// A row above the view is scrolled to half a row below the top, or to
							// the top near the start. A row below is brought up to the bottom
							// edge, plus half a row when that still fits. For example, view 500,
							// row 40, scroll 0 and row top 480 give 20, then 40.
							int middle = rowHeight / 2;
							int scroll = scrollTop;
							if (rowTop < scrollTop) {
								if (rowTop >= middle)
									scroll = rowTop - middle;
								else
									scroll = rowTop;
							} else if (rowTop - scrollTop > (viewHeight - rowHeight)) {
								scroll = rowTop - viewHeight + rowHeight;
								if (scroll + rowHeight + middle <= viewHeight)
									scroll += middle;
							}
							parentScroll.scrollTo(parentScroll.getScrollX(), scroll);
						}
					}
					// Ticks keep running only while a piece is lit; -1 means the sound is over.
					if (highlightIndex >= 0)
						tickHandler.scheduleTick();
					else {
						if (maxProgress > 0)
							progressScale = (progressScale + maxProgress) / 2;
						soundDone = true;
						karaokeBar.setProgress(karaokeBar.getMax());
						karaokeBar.invalidate();
						positionBar.setProgress((int) settings.getSentencePosition());
						if (!paused) {
							int streamCount = "A".equals(stream) ? settings.getCategory().getSoundCount() : 1;
							repeatsLeft --;
							// Playback stops once the repeats and all streams are used up, unless
							// repeat is on and either the lesson repeats or more sentences remain.
							if (repeatsLeft <= 0 && streamIndex >= streamCount &&
									(!settings.isRepeat() || !settings.isRepeatLesson()) &&
									(!settings.isRepeat() || settings.getSentencePosition() >= settings.getCategory().getIndex()))
							{
								if ("A".equals(stream))
									setStreamIndex(1);
								// Marks the stop so refreshLayout can keep the screen paused after
								// a reload.
								callInterrupted = true;
								pauseForCall();
							} else {
								// With repeats left, the same sentence replays with its count
								// kept. Otherwise the next stream or sentence is chosen, wrapping
								// to 1 after the last, and lastSentence is updated so tick does
								// not take it for an outside change.
								if (repeatsLeft > 0)
									advancePending = false;
								else {
									advancePending = true;
									if ("A".equals(stream) && streamIndex < settings.getCategory().getSoundCount())
										setStreamIndex(streamIndex + 1);
									else {
										if (settings.getSentencePosition() == settings.getCategory().getIndex()) {
											settings.setSentencePosition(1);
											lastSentence = settings.getSentencePosition();
											setStreamIndex(1);
										} else {
											settings.setSentencePosition(settings.getSentencePosition() + 1);
											lastSentence = settings.getSentencePosition();
											setStreamIndex(1);
										}
									}
								}
								// The reload waits the repeat interval, given in seconds, e.g. 2
								// gives a 2000 ms deadline.
								if (nextAdvanceTime == 0)
									nextAdvanceTime = System.currentTimeMillis() + settings.getRepeatInterval() * 1000;
								if (System.currentTimeMillis() < nextAdvanceTime)
									tickHandler.scheduleTick();
								else {
									nextAdvanceTime = 0;
									refreshData(advancePending);
								}
							}
						}
					}
				}
			}
		} 
	}

	/**
	 * Pausing stops the player rather than pausing it, so resuming reloads and restarts the
	 * sentence from the beginning with repeats reset.
	 */
	public final void togglePause() {
		paused = !paused;
		if (paused) {
			playButton.setVisibility(View.VISIBLE);
			pauseButton.setVisibility(View.GONE);
			if (player != null && player.isPlaying()) {
				player.stop();
				if (playStartTime > 0)
					settings.addPlayTime(System.currentTimeMillis() - playStartTime);
				playStartTime = 0;
			}
		} else {
			playButton.setVisibility(View.GONE);
			pauseButton.setVisibility(View.VISIBLE);
			if (player != null)
				refreshData(true);
		}
	}

	public final void scheduleRefresh() {
		// The handler receives 1 when the settings report a stopped state and 0 otherwise.
		uiHandler.sendEmptyMessage(settings.isStopped() ? 1 : 0);
	}

	private Handler uiHandler = new KaraokeHandler(this); 
}

/*
 * Hosts the single-panel karaoke screen, driven by an ImpKaraoke controller. Download queue
 * changes reach refresh while the activity is between onResume and onPause, and they only schedule
 * a karaoke refresh. Call state is watched through a KaraokePhoneStateListener, registered in
 * onCreate and removed in onDestroy, where the controller is also paused. Configuration changes
 * restart the controller, resuming the activity resumes it, and every window focus change
 * refreshes its layout.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.evverel.android.smartphrase.english.R;

/**
 * Karaoke screen activity class.
 */
public class ActKaraoke extends MyActivity implements Refreshable {
	/**
	 * UI (main thread) handler.
	 */
	private Handler			handler;

	/**
	 * Phone service listener.
	 */
	PhoneStateListener		phoneListener;

	/**
	 * Phone service manager.
	 */
	TelephonyManager		telephonyManager;

	/**
	 * Karaoke screen handler.
	 */
	ImpKaraoke				karaokeController;


	/**
	 * Phrases ready to display.
	 */
	@Override
	public final void refresh() {
		karaokeController.scheduleRefresh();
	}

	/** {@inheritDoc} */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		karaokeController.onRestart();
	}


	/** {@inheritDoc} */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.karaoke);

		handler = new Handler();

		karaokeController = new ImpKaraoke(this);

		phoneListener = new KaraokePhoneStateListener(this);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	/** {@inheritDoc} */
	@Override
	protected void onDestroy() {
		// Call state listening stops before the controller is paused. The controller is paused
		// here on destroy; onPause only leaves the download queue.
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		karaokeController.onPause();
		handler = null;
		super.onDestroy();
	}

	/** {@inheritDoc} */
	@Override
	protected void onPause() {
		core.getDownloadQueue().removeListener(this);
		super.onPause();
	}

	/** {@inheritDoc} */
	@Override
	protected void onResume() {
		super.onResume();
		core.getDownloadQueue().addListener(this);
		karaokeController.onResume();
	}

	/** {@inheritDoc} */
	@Override
	protected void onStart() {
		super.onStart();
	}

	/** {@inheritDoc} */
	@Override
	protected void onStop() {
		super.onStop();
	}

	/** {@inheritDoc} */
	@Override
	public void onWindowFocusChanged(final boolean hasFocus) {
		karaokeController.refreshLayout(hasFocus, true);
	}
}

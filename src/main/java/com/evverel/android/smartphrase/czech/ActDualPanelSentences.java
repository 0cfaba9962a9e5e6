/*
 * Shows the sentence list beside a karaoke panel, with ImpSentences and ImpKaraoke linked to each
 * other in onCreate. Download queue changes arrive through refresh, which asks the sentences
 * controller to refresh. The activity listens to the queue only between onResume and onPause. A
 * phone state listener is registered for call state in onCreate and unregistered in onDestroy. On
 * each window focus change, the karaoke footer may be resized to the sentence header's height
 * before the karaoke layout is refreshed.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evverel.android.smartphrase.english.R;

/**
 * Dual panel mode Sentences and Karaoke screen activity class.
 */
public class ActDualPanelSentences extends MyActivity implements Refreshable {
	/**
	 * UI (main thread) handler.
	 */
	private Handler		handler;

	/**
	 * Phone service listener.
	 */
	PhoneStateListener	phoneListener;

	/**
	 * Phone service manager.
	 */
	TelephonyManager	telephonyManager;

	/**
	 * Sentences screen handler.
	 */
	ImpSentences		sentencesController;

	/**
	 * Karaoke screen handler.
	 */
	ImpKaraoke			karaokeController;

	/**
	 * Sentences list view.
	 */
	private ListView	sentencesList;


	/**
	 * Near and Far sentences ready to display.
	 */
	@Override
	public final void refresh() {
		sentencesController.requestRefresh();
	}

	/** {@inheritDoc} */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// A configuration change also restarts the karaoke controller after passing the change on.
		karaokeController.onRestart();
	}


	/** {@inheritDoc} */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dual_panel_sentences);

		sentencesList = (ListView) findViewById(R.id.sentencesList);
		sentencesList.setOnItemClickListener(new DualPanelSentencesClickListener(this));

		handler = new Handler();

		sentencesController = new ImpSentences(this, sentencesList);
		karaokeController = new ImpKaraoke(this);

		// Both links are set before refreshSelection, so the sentences controller can already
		// reach the karaoke panel.
		sentencesController.setKaraoke(karaokeController);
		karaokeController.setSentences(sentencesController);

		sentencesController.refreshSelection();

		phoneListener = new DualPanelSentencesPhoneStateListener(this);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	/** {@inheritDoc} */
	@Override
	protected void onDestroy() {
		telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		karaokeController.onPause();
		handler = null;
		super.onDestroy();
	}

	/** {@inheritDoc} */
	@Override
	protected void onPause() {
		core.setHandler(null);
		core.getDownloadQueue().removeListener(this);
		super.onPause();
	}

	/** {@inheritDoc} */
	@Override
	protected void onResume() {
		super.onResume();
		core.getDownloadQueue().addListener(this);
		sentencesController.refreshContent();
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
		int headerHeight = sentencesController.getHeaderHeight();

		// The footer is resized only when the header is taller than foot height 0.
		if (headerHeight > karaokeController.getFootHeight(0)) {
			// The second row gets a third of what is left after foot heights 1 and 3, using
			// integer division. For example, a 300 header with feet of 60 and 30 gives (300 - 60 -
			// 30) / 3 = 70.
			int rowHeight = (headerHeight - karaokeController.getFootHeight(1) - karaokeController.getFootHeight(3)) / 3;

			LinearLayout footLayout = karaokeController.getFootLayout();
			ViewGroup.LayoutParams footParams = footLayout.getLayoutParams();
			footParams.height = headerHeight;
			footLayout.setLayoutParams(footParams);

			RelativeLayout foot2Layout = karaokeController.getFoot2Layout();
			ViewGroup.LayoutParams foot2Params = foot2Layout.getLayoutParams();
			foot2Params.height = rowHeight;
			foot2Layout.setLayoutParams(foot2Params);
		}

		// The karaoke layout is refreshed on every focus change, whether or not the footer was
		// resized.
		karaokeController.refreshLayout(hasFocus, true);
	}
}

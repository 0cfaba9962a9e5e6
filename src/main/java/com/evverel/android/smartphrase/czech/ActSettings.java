/*
 * Shows the settings screen through an ImpSettings controller.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Bundle;
import android.os.Handler;

import com.evverel.android.smartphrase.english.R;

/**
 * Settings screen activity class.
 */
public class ActSettings extends MyActivity {
	/**
	 * Settings screen handler.
	 */
	ImpSettings	settingsController;

	/**
	 * UI (main thread) handler.
	 */
	private Handler	handler;


	/** {@inheritDoc} */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.settings);

		settingsController = new ImpSettings(this);
		handler = new Handler();
	}

	/** {@inheritDoc} */
	@Override
	protected void onDestroy() {
		handler = null;
		
		// Settings are applied when the screen is destroyed, not on pause, so changes take effect
		// only once it closes; the handler is dropped first.
		settingsController.applySettings();
		
		super.onDestroy();
	}

	/** {@inheritDoc} */
	@Override
	protected void onStart() {
		super.onStart();
	}
}

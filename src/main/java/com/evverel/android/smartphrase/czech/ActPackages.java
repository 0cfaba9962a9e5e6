package com.evverel.android.smartphrase.czech;

import android.os.Bundle;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.widget.ListView;

import com.evverel.android.smartphrase.english.R;

/**
 * Downloads screen activity class.
 */
public class ActPackages extends MyActivity implements Refreshable {
	/**
	 * Downloads screen handler.
	 */
	ImpPackages				packagesController;

	/**
	 * Device reorientation sensor listener.
	 */
	OrientationEventListener	orientationListener;

	/**
	 * Packages list view.
	 */
	private ListView			packagesList;
	
	/**
	 * UI (main thread) handler.
	 */
	private Handler				handler;

	/**
	 * Screen refresh pending.
	 */
	boolean					pending;

	/**
	 * Last seen portrait state (R.bool.is_portrait).
	 */
	boolean					isPortrait;


	/**
	 * Products ready to display.
	 */
	@Override
	public final void refresh() {
		// Only the packages list is refreshed when the download queue changes.
		packagesController.requestRefresh();
	}


	/** {@inheritDoc} */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.packages);

		packagesList = (ListView) findViewById(R.id.packagesList);
		packagesList.setOnItemClickListener(new PackagesClickListener(this));
		
		handler = new Handler();

		packagesController = new ImpPackages(this, packagesList);
		
		isPortrait = getResources().getBoolean(R.bool.is_portrait);
		orientationListener = new PackagesOrientationListener(this, this);
		// The orientation listener is enabled only when the device can detect orientation.
		if (orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void onDestroy() {
		handler = null;
		orientationListener.disable();
		super.onDestroy();
	}

	/** {@inheritDoc} */
	@Override
	protected void onPause() {
		// The core handler is cleared on pause so no messages arrive while the screen is hidden.
		core.setHandler(null);
		core.getDownloadQueue().removeListener(this);
		super.onPause();
	}

	/** {@inheritDoc} */
	@Override
	protected void onResume() {
		super.onResume();
		// The listener is added before the content refresh so its ready callback is not lost.
		core.getDownloadQueue().addListener(this);
		packagesController.refreshContent();
	}

	/** {@inheritDoc} */
	@Override
	protected void onStart() {
		super.onStart();
	}
}

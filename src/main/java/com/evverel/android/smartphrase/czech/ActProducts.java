package com.evverel.android.smartphrase.czech;

import android.os.Bundle;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.widget.ListView;

import com.evverel.android.smartphrase.english.R;

/**
 * Products screen activity class.
 */
public class ActProducts extends MyActivity implements Refreshable {
	/**
	 * This static flag is shared across all instances of the screen and is never set in this
	 * class.
	 */
	public static boolean	active				= false;

	/**
	 * Products screen handler.
	 */
	ImpProducts				productsController;

	/**
	 * Device reorientation sensor listener.
	 */
	OrientationEventListener	orientationListener;

	/**
	 * Products list view.
	 */
	private ListView			productsList;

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
		// Only the products list is refreshed when the download queue changes.
		productsController.requestRefresh();
	}


	/** {@inheritDoc} */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.products);

		productsList = (ListView) findViewById(R.id.productsList);
		productsList.setOnItemClickListener(new ProductsClickListener(this));

		handler = new Handler();

		productsController = new ImpProducts(this, productsList);

		isPortrait = getResources().getBoolean(R.bool.is_portrait);
		orientationListener = new ProductsOrientationListener(this, this);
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
		// This pause removes the listener but leaves the core handler in place.
		core.getDownloadQueue().removeListener(this);
		super.onPause();
	}

	/** {@inheritDoc} */
	@Override
	protected void onResume() {
		super.onResume();
		
		// While a restart is pending the screen neither listens nor refreshes.
		if (!restartPending) {
			core.getDownloadQueue().addListener(this);
			productsController.refreshContent();
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void onStart() {
		super.onStart();
	}
}

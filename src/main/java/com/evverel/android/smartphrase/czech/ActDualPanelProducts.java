/*
 * Shows the product list and the package list side by side, driven by ImpProducts and ImpPackages.
 * While resumed with no restart pending, the activity listens to the download queue, and queue
 * changes reach only the products controller through refresh. An orientation listener built from
 * this activity watches device rotation and is enabled only when orientation can be detected.
 * isPortrait holds the portrait flag from resources for that listener to compare against.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Bundle;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.widget.ListView;

import com.evverel.android.smartphrase.english.R;

/**
 * Dual panel mode Product categories and Downloads screen activity class.
 */
public class ActDualPanelProducts extends MyActivity implements Refreshable {
	/**
	 * Products screen handler.
	 */
	ImpProducts				productsController;

	/**
	 * Downloads screen handler.
	 */
	ImpPackages				packagesController;

	/**
	 * Device reorientation sensor listener.
	 */
	OrientationEventListener	orientationListener;

	/**
	 * Products list view.
	 */
	private ListView			productsList;

	/**
	 * Downloads list view.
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
	 * Phrases ready to display.
	 */
	@Override
	public final void refresh() {
		productsController.requestRefresh();
	}


	/** {@inheritDoc} */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dual_panel_products);

		productsList = (ListView) findViewById(R.id.productsList);
		productsList.setOnItemClickListener(new DualPanelProductSelectListener(this));

		packagesList = (ListView) findViewById(R.id.packagesList);
		packagesList.setOnItemClickListener(new DualPanelProductItemListener(this));

		handler = new Handler();

		productsController = new ImpProducts(this, productsList);

		// The portrait flag is read before the orientation listener is created, so the listener
		// starts with a known value.
		isPortrait = getResources().getBoolean(R.bool.is_portrait);
		orientationListener = new DualPanelProductsOrientationListener(this, this);
		if (orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		}

		packagesController = new ImpPackages(this, packagesList);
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
		// Clearing the core handler and leaving the queue here pairs with onResume, which adds the
		// listener back.
		core.setHandler(null);
		core.getDownloadQueue().removeListener(this);
		super.onPause();
	}

	/** {@inheritDoc} */
	@Override
	protected void onResume() {
		super.onResume();
		
		AppUtil.reset();
		
		// When a restart is pending, onResume neither listens nor refreshes. Otherwise products
		// are marked changed before the packages list is refreshed.
		if (!restartPending) {
			core.getDownloadQueue().addListener(this);
			productsController.refreshContent();
			core.setProductsChanged(true);
			packagesController.refreshContent();
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void onStart() {
		super.onStart();
	}
}

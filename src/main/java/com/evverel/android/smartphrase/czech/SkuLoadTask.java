/*
 * Runnable, posted by UpsaleManager through runOnUiThread, that loads details for its SKU list via
 * the shared AppUtil, passing UpsaleManager.resultHandler.
 */
package com.evverel.android.smartphrase.czech;

import java.util.List;

final class SkuLoadTask implements Runnable {
	private final UpsaleManager owner;

	private final List skus;

	SkuLoadTask(UpsaleManager o, List l) {
		owner = o;
		skus = l;
	}

	@Override
	public final void run() {
		UpsaleManager.app.loadSkuDetailsList(skus, UpsaleManager.resultHandler);
	}
}

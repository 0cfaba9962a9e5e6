package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Buys the current product (a free one shows the bonus note).
 */
    final class PackagesBuyClickListener implements View.OnClickListener {

	final ImpPackages packages;

	PackagesBuyClickListener(ImpPackages packages) {
		this.packages = packages;
	}

	@Override
	public final void onClick(View v) {
		// Runs on every tap with no check for a download already in progress.
		ImpPackages.purchaseCurrentProduct(packages);
	}
}

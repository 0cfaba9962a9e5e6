package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Buys the bundle of all packages.
 */
final class PackagesBuyAllClickListener implements View.OnClickListener {
	
	final ImpPackages packages;

	PackagesBuyAllClickListener(ImpPackages packages) {
		this.packages = packages;
	}
	
	@Override
	public final void onClick(View v) {
		// Requests the purchase of the "all" bundle.
		ImpPackages.purchaseAllPackages(packages);
	}
}

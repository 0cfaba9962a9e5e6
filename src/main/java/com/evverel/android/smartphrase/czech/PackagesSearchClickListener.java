package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Buys the bundle of all packages.
 */
final class PackagesSearchClickListener implements View.OnClickListener {
	
	final ImpPackages packages;

	PackagesSearchClickListener(ImpPackages packages) {
		this.packages = packages;
	}
	
	@Override
	public final void onClick(View v) {
		// Requests the purchase of the "all" bundle.
		ImpPackages.purchaseAllPackages(packages);
	}
}

package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Adds the current product and marks it as pending.
 */
final class PackagesDownloadClickListener implements View.OnClickListener {
	
	final ImpPackages packages;

	PackagesDownloadClickListener(ImpPackages packages) {
		this.packages = packages;
	}
	
	@Override
	public final void onClick(View v) {
		// The pending refresh is marked before the product is added and marked pending.
		ImpPackages.markPendingRefresh();

		packages.settings.addProduct(packages.settings.getCurrentProduct());

		packages.settings.getCurrentProduct().markPending();	
		packages.updateButtons();
		
		// Both flags are set after the buttons update, so the button state shown reflects the
		// pending mark.
		packages.settings.setPendingNews(true);
		packages.settings.setProductsChanged(true);
	}
}

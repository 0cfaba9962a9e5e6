package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Resets the packages screen.
 */
final class PackagesSearchClickListener implements View.OnClickListener {
	
	final ImpPackages packages;

	PackagesSearchClickListener(ImpPackages packages) {
		this.packages = packages;
	}
	
	@Override
	public final void onClick(View v) {
		// Resets the packages screen state.
		packages.reset();
	}
}

package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Downloads the strings again.
 */
    final class PackagesRefreshClickListener implements View.OnClickListener {

	final ImpPackages packages;

	PackagesRefreshClickListener(ImpPackages packages) {
		this.packages = packages;
	}

	@Override
	public final void onClick(View v) {
		// Runs on every tap with no check for a download already in progress.
		packages.downloadStrings();
	}
}

package com.evverel.android.smartphrase.czech;

import android.content.DialogInterface;

/**
 * Finishes the activity when the dialog button is clicked.
 */
final class PackagesFinishListener implements DialogInterface.OnClickListener {
	
	final ImpPackages packages;

	PackagesFinishListener(ImpPackages packages) {
		this.packages = packages;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The button index is ignored, so any dialog button using this listener closes the screen.
		packages.finish();
	}
}

/*
 * Dialog button handler that only closes the dialog, leaving the packages screen open, unlike
 * PackagesFinishListener, which finishes the activity.
 */
package com.evverel.android.smartphrase.czech;

import android.content.DialogInterface;

/**
 * Dismisses the dialog when its button is clicked.
 */
final class PackagesDismissDialogListener implements DialogInterface.OnClickListener {
	
	final ImpPackages packages;

	PackagesDismissDialogListener(ImpPackages packages) {
		this.packages = packages;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

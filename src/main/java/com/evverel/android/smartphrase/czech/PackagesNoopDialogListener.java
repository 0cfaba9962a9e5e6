/*
 * Dialog button handler whose onClick is empty, so a press changes nothing on the packages screen.
 */
package com.evverel.android.smartphrase.czech;

import android.content.DialogInterface;

final class PackagesNoopDialogListener implements DialogInterface.OnClickListener {
	
	final ImpPackages packages;

	PackagesNoopDialogListener(ImpPackages packages) {
		this.packages = packages;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {									
	}
}

/*
 * When the dialog is cancelled, forgets the last product, stops a running load task and clears its
 * static reference, then finishes the screen unless it is in dual-panel layout.
 */
package com.evverel.android.smartphrase.czech;

import android.content.DialogInterface;
import android.os.AsyncTask;

final class PackagesCancelListener implements DialogInterface.OnCancelListener {
	
	final ImpPackages packages;

	PackagesCancelListener(ImpPackages packages) {
		this.packages = packages;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		ImpPackages.resetLastProduct();
		
		// Only a task in RUNNING state is cancelled and cleared; any other task keeps its
		// reference.
		if (ImpPackages.loadTask != null && ImpPackages.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			ImpPackages.loadTask.cancel(true);	
			ImpPackages.clearLoadTask();
		}

		if (!packages.settings.isDualPanel()) {
			packages.finish();
		}
	}
}

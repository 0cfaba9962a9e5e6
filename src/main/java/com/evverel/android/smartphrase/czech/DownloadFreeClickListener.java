/*
 * Walks the packages returned by the download queue's getPackages(false) and flags bought ones for
 * pending, without touching any view.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;

import java.util.Vector;

/**
 * Marks bought items whose state is not set yet as pending.
 */
final class DownloadFreeClickListener implements View.OnClickListener {
	
	final ActDownload download;

	DownloadFreeClickListener(ActDownload download) {
		this.download = download;
	}
		
	@Override
	public final void onClick(View v) {		
		Vector<PackageItem> items = download.core.getDownloadQueue().getPackages(false);
		
		for (PackageItem item : items) {
			if (item.hasBeenBought()) {
				// A state of zero or below is the only case changed, so a repeated tap leaves
				// items already at a positive state alone.
				if (item.getState() <= 0) {
					item.markPending();
				}
			}
		}
	}
}

package com.evverel.android.smartphrase.czech;

import android.content.DialogInterface;

/**
 * Finishes the activity when the dialog button is clicked.
 */
final class DownloadFinishListener implements DialogInterface.OnClickListener {
	
	final ActDownload download;

	DownloadFinishListener(ActDownload download) {
		this.download = download;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The button index is ignored, so any dialog button using this listener closes the screen.
		download.finish();
	}
}

package com.evverel.android.smartphrase.czech;

import android.content.DialogInterface;

/**
 * Finishes the activity when the dialog button is clicked.
 */
final class KaraokeFinishListener implements DialogInterface.OnClickListener {
	
	final ImpKaraoke karaoke;

	KaraokeFinishListener(ImpKaraoke karaoke) {
		this.karaoke = karaoke;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The button index is ignored, so any dialog button using this listener closes the screen.
		karaoke.finish();
	}
}

package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Prepares the video again.
 */
final class KaraokeRefreshClickListener implements View.OnClickListener {
	
	final ImpKaraoke karaoke;

	KaraokeRefreshClickListener(ImpKaraoke karaoke) {
		this.karaoke = karaoke;
	}

	@Override
	public final void onClick(View v) {		
		// Runs on every tap, whether or not playback is running.
		karaoke.selectPrevious();
	}
}

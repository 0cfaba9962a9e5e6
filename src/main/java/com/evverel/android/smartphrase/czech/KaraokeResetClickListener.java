package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Resets the controls.
 */
final class KaraokeResetClickListener implements View.OnClickListener {
	
	final ImpKaraoke karaoke;

	KaraokeResetClickListener(ImpKaraoke karaoke) {
		this.karaoke = karaoke;
	}

	@Override
	public final void onClick(View v) {
		// Leaves playback and the video flag as they are.
		karaoke.selectNext();
	}
}

package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Moves to the next sentence.
 */
final class KaraokeNextClickListener implements View.OnClickListener {
	
	final ImpKaraoke karaoke;

	KaraokeNextClickListener(ImpKaraoke karaoke) {
		this.karaoke = karaoke;
	}

	@Override
	public final void onClick(View v) {
		// Leaves playback and the callInterrupted flag as they are.
		karaoke.selectNext();
	}
}

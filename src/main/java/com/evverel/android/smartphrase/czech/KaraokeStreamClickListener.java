package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Pauses playback if it is running, then shows the stream choice.
 */
final class KaraokeStreamClickListener implements View.OnClickListener {
	
	final ImpKaraoke karaoke;

	KaraokeStreamClickListener(ImpKaraoke karaoke) {
		this.karaoke = karaoke;
	}
	
	@Override
	public final void onClick(View v) {
		// Recording that the pause came from this tap lets other code tell it from an existing
		// pause.
		if (!karaoke.paused) {
			karaoke.togglePause();		
			karaoke.forceRefresh = true;				
		}
		
		karaoke.showStreamDialog();
	}
}

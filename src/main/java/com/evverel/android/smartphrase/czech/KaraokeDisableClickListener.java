package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Clears the video flag and pauses.
 */
final class KaraokeDisableClickListener implements View.OnClickListener {
	
	final ImpKaraoke karaoke;

	KaraokeDisableClickListener(ImpKaraoke karaoke) {
		this.karaoke = karaoke;
	}

	@Override
	public final void onClick(View v) {
		// The flag is static, so the change reaches every karaoke screen.
		ImpKaraoke.callInterrupted = false;
		karaoke.togglePause();
	}
}

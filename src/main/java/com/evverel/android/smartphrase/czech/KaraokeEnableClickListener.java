package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Sets the video flag and pauses.
 */
final class KaraokeEnableClickListener implements View.OnClickListener {
	
	final ImpKaraoke karaoke;

	KaraokeEnableClickListener(ImpKaraoke karaoke) {
		this.karaoke = karaoke;
	}
	
	@Override
	public final void onClick(View v) {
		// The flag is static, so the change reaches every karaoke screen.
		ImpKaraoke.callInterrupted = true;
		karaoke.togglePause();
	}
}

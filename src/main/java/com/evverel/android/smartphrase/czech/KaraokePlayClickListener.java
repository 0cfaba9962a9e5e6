package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Clears the callInterrupted flag and toggles the pause.
 */
final class KaraokePlayClickListener implements View.OnClickListener {
	
	final ImpKaraoke karaoke;

	KaraokePlayClickListener(ImpKaraoke karaoke) {
		this.karaoke = karaoke;
	}

	@Override
	public final void onClick(View v) {
		// The flag is static, so the change reaches every karaoke screen.
		ImpKaraoke.callInterrupted = false;
		karaoke.togglePause();
	}
}

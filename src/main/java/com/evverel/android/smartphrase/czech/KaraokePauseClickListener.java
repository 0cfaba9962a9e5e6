package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Sets the callInterrupted flag and toggles the pause.
 */
final class KaraokePauseClickListener implements View.OnClickListener {
	
	final ImpKaraoke karaoke;

	KaraokePauseClickListener(ImpKaraoke karaoke) {
		this.karaoke = karaoke;
	}
	
	@Override
	public final void onClick(View v) {
		// The flag is static, so the change reaches every karaoke screen.
		ImpKaraoke.callInterrupted = true;
		karaoke.togglePause();
	}
}

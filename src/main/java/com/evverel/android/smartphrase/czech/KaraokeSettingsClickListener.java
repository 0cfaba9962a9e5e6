package com.evverel.android.smartphrase.czech;

import android.content.Intent;
import android.view.View;

/**
 * Pauses playback if it is running, then opens the settings.
 */
final class KaraokeSettingsClickListener implements View.OnClickListener {
	
	final ImpKaraoke karaoke;

	KaraokeSettingsClickListener(ImpKaraoke karaoke) {
		this.karaoke = karaoke;
	}

	@Override
	public final void onClick(View v) {
		// Pausing before the settings screen opens keeps playback from running behind it;
		// forceRefresh marks that this tap caused the pause.
		if (!karaoke.paused) {
			karaoke.togglePause();		
			karaoke.forceRefresh = true;				
		}
		
		karaoke.startActivity(new Intent(v.getContext(), ActSettings.class));
	}
}

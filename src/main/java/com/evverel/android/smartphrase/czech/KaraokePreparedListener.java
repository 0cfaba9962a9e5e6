/*
 * MediaPlayer prepared callback for the karaoke screen; onPrepared is empty, so finishing
 * preparation starts nothing from here.
 */
package com.evverel.android.smartphrase.czech;

import android.media.MediaPlayer;

final class KaraokePreparedListener implements MediaPlayer.OnPreparedListener {
	
	final ImpKaraoke karaoke;

	KaraokePreparedListener(ImpKaraoke karaoke) {
		this.karaoke = karaoke;
	}
	
	@Override
	public final void onPrepared(MediaPlayer mp) {
	}
}

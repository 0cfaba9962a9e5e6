/*
 * MediaPlayer callback for the karaoke screen; onVideoSizeChanged has an empty body, so reported
 * width and height changes alter no layout here.
 */
package com.evverel.android.smartphrase.czech;

import android.media.MediaPlayer;

/**
 * Ignores video size changes.
 */
final class KaraokeVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
	
	final ImpKaraoke karaoke;

	KaraokeVideoSizeListener(ImpKaraoke karaoke) {
		this.karaoke = karaoke;
	}
	
	@Override
	public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
	}
}

package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;

/**
 * Refreshes the karaoke progress on each tick.
 */
final class KaraokeTickHandler extends Handler {
	
	final ImpKaraoke karaoke;

	KaraokeTickHandler(ImpKaraoke karaoke) {
		this.karaoke = karaoke;
	}
	
	/**
	 * Schedules a single tick after 25 ms.
	 */
	public final void scheduleTick() {
		// Removing pending ticks first keeps at most one queued, so repeated calls never stack
		// refreshes.
		removeMessages(0);
		sendMessageDelayed(obtainMessage(0), 25);
	}
	
	@Override
	public final void handleMessage(Message msg) {
		karaoke.tick(); 
	}
};

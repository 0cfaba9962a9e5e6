/*
 * A Handler tied to the karaoke screen: its handleMessage body is empty, so a message sent here
 * has no effect.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;

/**
 * Ignores all messages.
 */
final class KaraokeNoopHandler extends Handler  {
	
	final ImpKaraoke karaoke;

	KaraokeNoopHandler(ImpKaraoke karaoke) {
		this.karaoke = karaoke;
	}

	@Override
	public final void handleMessage(Message msg) {
	}
};

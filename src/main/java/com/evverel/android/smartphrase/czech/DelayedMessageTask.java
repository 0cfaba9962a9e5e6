/*
 * Background Runnable that waits 2.5 seconds, then sends message 3 to its handler if that handler
 * is non-null and the SKU details query is still flagged as running.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Handler;

/** Выдает дополнительное сообщение через некоторое время. */
final class DelayedMessageTask implements Runnable {
	private final Handler handler;

	private final AppUtil owner;

	DelayedMessageTask(AppUtil o, Handler h) {
		owner = o;
		handler = h;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(2500L);
		} catch (InterruptedException e) {
		}

		if (handler != null && AppUtil.skuDetailsRunning)
			handler.sendEmptyMessage(3);
	}

}

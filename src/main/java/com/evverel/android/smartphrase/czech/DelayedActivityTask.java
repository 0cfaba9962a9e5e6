/*
 * Background Runnable that pauses 2.5 seconds. It then sends message 5 to the owner's handler, but
 * only if the given activity and handler are non-null and a purchase is still flagged as running.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Handler;

/** Проверяет наличие активити после обработки покупки и добавляет сообщение */
final class DelayedActivityTask implements Runnable {
	private final MyActivity activity;

	private final Handler handler;

	private final AppUtil owner;

	DelayedActivityTask(AppUtil o, MyActivity a, Handler h) {
		owner = o;
		activity = a;
		handler = h;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(2500L);
		} catch (InterruptedException e) {
		}

		if (activity != null && handler != null && AppUtil.purchaseRunning)
			owner.handler.sendEmptyMessage(5);
	}

}

/*
 * Polls every 250 ms, then starts the intent from the owner's current activity if one exists. It
 * quits without launching if the owner's timestamp moves past this thread's start time.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Intent;

/** Отложенный запуск активити. */
final class DelayedLaunchThread extends Thread {
	private final long deadline;

	private final Intent intent;

	private final AppUtil owner;

	DelayedLaunchThread(AppUtil o, long dl, Intent i) {
		owner = o;
		deadline = dl;
		intent = i;
	}

	@Override
	public final void run() {
		long start = System.currentTimeMillis();

		// Keeps waiting while the owner reports ready or the deadline, in epoch milliseconds, is
		// still ahead.
		while (owner.isReady() || deadline > System.currentTimeMillis()) {
			// a newer launch request cancels this one
			if (start < owner.timestamp) {
				return;
			}
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {
			}
		}

		if (owner.activity != null)
			owner.activity.startActivity(intent);
	}
}

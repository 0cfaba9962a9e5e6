/*
 * Thread whose only job is to run the owner's sendRequest off the caller's thread.
 */
package com.evverel.android.smartphrase.czech;

final class UpsaleRequestThread extends Thread {
	private final UpsaleManager owner;

	UpsaleRequestThread(UpsaleManager o) {
		owner = o;
	}

	@Override
	public final void run() {
		owner.sendRequest();
	}
}

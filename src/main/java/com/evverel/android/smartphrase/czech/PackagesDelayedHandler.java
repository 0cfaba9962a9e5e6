package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;

/**
 * Updates the buttons after a delay.
 */
final class PackagesDelayedHandler extends Handler  {
	
	final ImpPackages packages;
	
	PackagesDelayedHandler(ImpPackages packages) {
		this.packages = packages;
	}
	
	/**
	 * Schedules a single button update after one second.
	 */
	public final void scheduleUpdate() {
		// Pending updates are removed first so repeated calls within a second give one update.
		removeMessages(0);
		sendMessageDelayed(obtainMessage(0), 1000);		
	}
	
	@Override
	public final void handleMessage(Message msg) {
		packages.updateButtons();
	}
};

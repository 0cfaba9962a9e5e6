/*
 * Routes packages-screen messages: code 8 refreshes the buttons, code 10 sends an empty message 1
 * to the activity's message handler, and other codes are ignored.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;

final class PackagesUpdateHandler extends Handler {
	
	final ImpPackages packages;

	PackagesUpdateHandler(ImpPackages packages) {
		this.packages = packages;
	}
		
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 8:			
			packages.updateButtons();
			break;
			
		case 10:
			packages.activity.messageHandler.sendEmptyMessage(1);
			break;
		}
	}
}

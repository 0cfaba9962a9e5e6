/*
 * Handles AppUtil's messages on the thread whose looper it was created on. Only message 5 acts,
 * calling refreshPurchases while the owner still has an activity and a UI handler.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;

/** Для работы с UI из главного потока. */
final class UiHandler extends Handler {
	private final AppUtil owner;

	UiHandler(AppUtil o) {
		owner = o;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {

			case 5:
				if (owner.activity != null && owner.uiHandler != null)
					owner.refreshPurchases();
				break;

			default:
				break;
		}
	}
}

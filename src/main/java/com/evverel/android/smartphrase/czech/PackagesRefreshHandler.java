package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;

final class PackagesRefreshHandler extends Handler {

	final ImpPackages packages;

	PackagesRefreshHandler(ImpPackages packages) {
		this.packages = packages;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// Only message 1 (stopped for lack of space) is handled; other codes are ignored.
		case 1:
			ImpPackages.showNotEnoughSpace(packages);
			break;
		}
	}
};

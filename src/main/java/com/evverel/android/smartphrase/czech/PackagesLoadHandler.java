/*
 * Reacts to message 3 by asking settings to load SKU details for the available SKUs, passing
 * itself as the handler; with no SKUs it just refreshes the packages buttons.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class PackagesLoadHandler extends Handler {
	
	final ImpPackages packages;

	PackagesLoadHandler(ImpPackages packages) {
		this.packages = packages;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			List skus = packages.settings.getAvailableSkus();
			if (skus.size() > 0) {
				packages.settings.loadSkuDetailsList(skus, this);
			}
			else {				
				packages.updateButtons();
			}

			break;
		}
	}
}

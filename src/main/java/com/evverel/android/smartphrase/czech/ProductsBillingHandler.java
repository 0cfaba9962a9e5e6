/*
 * Drives the products screen's billing steps by message code. On code 3 it relays the message to
 * settings' handler when that is a different handler, then loads SKU details; with no SKUs it
 * instead starts an UpsaleManager request once billing is ready and, outside dual-panel layout,
 * signals the config handler. Code 6 reinitialises the lists and reloads SKU details, while codes
 * 7 and 4 only log the failures.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;

import java.util.List;

final class ProductsBillingHandler extends Handler {
	
	final ImpProducts products;
	
	List pendingList;

	ProductsBillingHandler(ImpProducts products) {
		this.products = products;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			// Message.obtain(msg) sends a copy, because a Message still being handled here cannot
			// itself be sent again.
			if (products.settings.getHandler() != null && products.settings.getHandler() != this) {
				products.settings.getHandler().sendMessage(Message.obtain(msg));
			}

			pendingList = products.settings.getAvailableSkus();
			if (pendingList.size() > 0) {
				products.settings.loadSkuDetailsList(pendingList, this);
			}
			else {		
				if (AppUtil.isBillingReady()) {
					ImpProducts.upsaleManager = new UpsaleManager(products.activity, this);
					ImpProducts.upsaleManager.startRequest();
					AppUtil.resetBilling();
				}
			
				if (!products.settings.isDualPanel()) {
					Message m = new Message();
					m.what = 1;
					m.obj = getClass().getName();
					products.activity.configHandler.sendMessage(m);
				}
			}	

			break;

		case 7:
			products.activity.logIt("getPurchases failed.");
			break;

		case 6:

			AppUtil.initLists();
			pendingList = products.settings.getAvailableSkus();
			if (pendingList.size() > 0) {
				products.settings.loadSkuDetailsList(pendingList, this);					
			}	
			break;

		case 4:		
			products.activity.logIt("getSkuDetails failed.");
			break;
		}
	}
}

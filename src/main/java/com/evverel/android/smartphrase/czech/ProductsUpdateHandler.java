/*
 * Handles products-screen messages: code 1 shows the not-enough-space notice, code 0 syncs the
 * download button with the queue and redraws the product list, and other codes are ignored.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ProductsUpdateHandler extends Handler {
	
	final ImpProducts products;
	
	ProductsUpdateHandler(ImpProducts products) {
		this.products = products;
	}
		
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:

			ImpProducts.showNotEnoughSpace(products);	
			
			break;
		case 0:
			// The download button shows only when the download queue has downloads.
			if (products.settings.getDownloadQueue().hasPending()) {
				products.downloadButton.setVisibility(View.VISIBLE);		
			}
			else {
				products.downloadButton.setVisibility(View.GONE);
			}
			
			// The adapter may not exist yet, so the redraw is skipped while it is null.
			if (products.productAdapter != null) {
				products.productAdapter.notifyDataSetChanged();
			}
			break;
		}
	}
}

/*
 * Worker thread body that copies prices from a fetched inventory into AppUtil.skuPrices. It walks
 * the owner's SKU list, lower-casing each name with the US locale, and logs those without details.
 * It then calls finishInapp and sends message 3 to the UI handler.
 */
package com.evverel.android.smartphrase.czech;

import java.util.List;
import java.util.Locale;

/** Работа с полученными ценами продуктов в отдельном потоке. */
final class SkuDetailsTask implements Runnable {
	private final SkuDetailsCallback owner;
	private final com.evverel.android.smartphrase.czech.billing.Inventory inv;

	SkuDetailsTask(SkuDetailsCallback o, com.evverel.android.smartphrase.czech.billing.Inventory _inv) {
		owner = o;
		inv = _inv;
	}

	@Override
	public final void run() {
		List skus = owner.owner.getSkuList();
		// A null list or map skips the loop, yet finishInapp and message 3 still follow.
		if (skus != null && AppUtil.skuPrices != null) {
			int numSkus = skus.size();

			for (int i = 0; i < numSkus; i++) {
				// prepare values for tests
				String testSku = ((String) skus.get(i)).toLowerCase(Locale.US);

				// Check for item details
				if (inv.hasDetails(testSku)) {
					String price = inv.getSkuDetails(testSku).getPrice();
					String msg = "getSkuDetailsListener setSKU price: " + testSku + " " + price;
					AppUtil.logv();
					// Only SKUs with details get a price.
					AppUtil.skuPrices.put(testSku, price);
				} else {
					String msg = "getSkuDetailsListener skunf " + testSku;
					AppUtil.logv();
				}
			}
		}

		owner.owner.finishInapp();

		if (owner.owner.uiHandler != null)
			owner.owner.uiHandler.sendEmptyMessage(3);

		AppUtil.logv();
	}
}

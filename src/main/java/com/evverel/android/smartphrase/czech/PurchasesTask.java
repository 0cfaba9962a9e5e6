/*
 * Worker run on its own thread after a successful purchases query. For each SKU in the owner's
 * list it checks whether the inventory holds a purchase. An owned SKU with details gets its price
 * recorded and joins ownedSkus. Every owned SKU, with or without details, has its order id stored
 * and its state and time reported through onPurchaseResult. Afterwards it calls finishInapp and
 * sends message 6 to the UI handler.
 */
package com.evverel.android.smartphrase.czech;

import java.util.List;
import java.util.Locale;

/** Работа с полученными оплаченными продуктов в отдельном потоке. */
final class PurchasesTask implements Runnable {
	private final PurchasesCallback owner;
	private final com.evverel.android.smartphrase.czech.billing.Inventory inv;

	PurchasesTask(PurchasesCallback o, com.evverel.android.smartphrase.czech.billing.Inventory _inv) {
		owner = o;
		inv = _inv;
	}

	@Override
	public final void run() {

		List skus = owner.owner.getSkuList();
		String skusMsg = "getPurchasesListener sks: " + skus;
		AppUtil.logv();
		// A null SKU list skips the loop, but finishInapp and message 6 still follow.
		if (skus != null) {
			int numSkus = skus.size();
			for (int i = 0; i < numSkus; i++) {
				// prepare values for tests
				String testSku = ((String) skus.get(i)).toLowerCase(Locale.US);

				// Check for item ownership
				if (inv.hasPurchase(testSku)) {
					com.evverel.android.smartphrase.czech.billing.SkuDetails skuDetails = null;
					if (inv.hasDetails(testSku)) {
						skuDetails = inv.getSkuDetails(testSku);
					}
					if (skuDetails != null) {
						String price = skuDetails.getPrice();
						String msg = "getPurchasesListener setSKU price: " + testSku + " " + price;
						AppUtil.logv();
						AppUtil.skuPrices.put(testSku, price);
						AppUtil.ownedSkus.add(testSku);
					} else {
						String msg = "getSkuDetailsListener skunf " + testSku;
						AppUtil.logv();
					}

					com.evverel.android.smartphrase.czech.billing.Purchase pur = inv.getPurchase(testSku);
					int state = pur.getPurchaseState();
					String orderId = pur.getOrderId();
					String test = pur.getPayload();
					long ts = pur.getPurchaseTime();
					String msg = "setPaid Call " + testSku + " " + state + " " + ts + " " + orderId
							+ " " + test;
					AppUtil.logv();
					AppUtil.putOrderId(testSku, orderId, test);
					owner.owner.onPurchaseResult(state, testSku, ts);
				}
			}
		}

		owner.owner.finishInapp();

		if (owner.owner.uiHandler != null)
			owner.owner.uiHandler.sendEmptyMessage(6);

		AppUtil.logv();
	}
}

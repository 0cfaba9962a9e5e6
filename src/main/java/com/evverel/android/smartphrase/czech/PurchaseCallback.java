/*
 * Handles the end of one purchase flow. A failure is logged to the owner's activity when one is
 * set, then finishInapp runs and the UI handler gets message 9 for an error result or 10
 * otherwise. A success stores the SKU's order id and payload, reports state and time through
 * onPurchaseResult, calls finishInapp and sends message 8. In both paths finishInapp runs before
 * the UI is told.
 */
package com.evverel.android.smartphrase.czech;

/** Обработчик завершения покупки продукта. */
final class PurchaseCallback implements
		com.evverel.android.smartphrase.czech.billing.PurchaseListener {

	private final AppUtil owner;

	PurchaseCallback(AppUtil o) {
		owner = o;
	}

	@Override
	public final void onPurchaseFinished(com.evverel.android.smartphrase.czech.billing.SetupResult res,
						com.evverel.android.smartphrase.czech.billing.Purchase purchase) {

		if (res.isFailure()) {
			if (owner.activity != null) {
				owner.activity.logIt("Purchase failed: " + res.getMessage());
			}
			owner.finishInapp();

			if (owner.uiHandler != null) {
				if (res.isError())
					owner.uiHandler.sendEmptyMessage(9);
				else
					owner.uiHandler.sendEmptyMessage(10);
			}

			return;
		}

		String product = purchase.getSku();
		int state = purchase.getPurchaseState();
		String orderId = purchase.getOrderId();
		String test = purchase.getPayload();
		long ts = purchase.getPurchaseTime();
		AppUtil.putOrderId(product, orderId, test);
		owner.onPurchaseResult(state, product, ts);
		owner.finishInapp();

		if (owner.uiHandler != null)
			owner.uiHandler.sendEmptyMessage(8);
	}
}

/*
 * Handles the end of an owned-purchases query. On failure it logs to the activity when set, calls
 * finishInapp, sends message 7 to the UI handler and raises AppUtil.purchasesToLoad. On success it
 * hands the inventory to a PurchasesTask on a new thread.
 */
package com.evverel.android.smartphrase.czech;

/** Обработчик завершения получения оплаченных продуктов. */
final class PurchasesCallback implements
		com.evverel.android.smartphrase.czech.billing.InventoryListener {

	/**
	 * Package-visible so PurchasesTask can reach the AppUtil through it.
	 */
	final AppUtil owner;

	PurchasesCallback(AppUtil o) {
		owner = o;
	}

	@Override
	public final void onQueryFinished(com.evverel.android.smartphrase.czech.billing.SetupResult res,
							com.evverel.android.smartphrase.czech.billing.Inventory inv) {
		AppUtil.logv();

		if (res.isFailure()) {
			if (owner.activity != null) {
				owner.activity.logIt("getPurchases failed: " + res.getMessage());
			}
			owner.finishInapp();

			if (owner.uiHandler != null)
				owner.uiHandler.sendEmptyMessage(7);

			String msg = "getPurchases failed: " + res.getMessage();
			AppUtil.logv();

			AppUtil.purchasesToLoad = true;
			return;
		}

		String resMsg = "getPurchasesListener res: " + res;
		AppUtil.logv();
		String invMsg = "getPurchasesListener inv: " + inv;
		AppUtil.logv();

		// launch worker task
		new Thread(new PurchasesTask(this, inv)).start();
	}
}

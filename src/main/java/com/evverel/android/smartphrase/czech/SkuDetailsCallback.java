/*
 * Handles the end of a SKU details query. On failure it logs to the activity when set, calls
 * finishInapp and sends message 4 to the UI handler. On success it passes the inventory to a
 * SkuDetailsTask on a new thread.
 */
package com.evverel.android.smartphrase.czech;

/** Обработчик завершения получения цен продуктов. */
final class SkuDetailsCallback implements com.evverel.android.smartphrase.czech.billing.InventoryListener {
	final AppUtil owner;

	SkuDetailsCallback(AppUtil o) {
		owner = o;
	}

	@Override
	public final void onQueryFinished(com.evverel.android.smartphrase.czech.billing.SetupResult res,
							com.evverel.android.smartphrase.czech.billing.Inventory inv) {
		AppUtil.logv();
		if (res.isFailure()) {
			if (owner.activity != null) {
				owner.activity.logIt("getSkuDetails failed: " + res.getMessage());
			}
			owner.finishInapp();

			if (owner.uiHandler != null)
				owner.uiHandler.sendEmptyMessage(4);

			String msg = "getSkuDetails failed: " + res.getMessage();
			AppUtil.logv();
			return;
		}

		// launch worker task
		new Thread(new SkuDetailsTask(this, inv)).start();
	}
}

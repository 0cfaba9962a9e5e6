package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/** Обрабатывает результаты загрузки цен продуктов для окна UpSale. */
public final class UpsaleHandler extends Handler {
	protected UpsaleHandler() {
		// stub
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {

			case 3:
				// передает сообщение дальше
				if (UpsaleManager.handler != null)
					UpsaleManager.handler.sendMessage(Message.obtain(msg));

				// если есть продукты, загрузить их цены, иначе показать окно
				List skus = UpsaleManager.app.getAvailableSkus();
				// Message 3 can arrive again after these prices load; an empty SKU list ends it by
				// showing the window.
				if (skus.size() > 0)
					UpsaleManager.app.loadSkuDetailsList(skus, UpsaleManager.resultHandler);
				else
					UpsaleManager.showUpsale();
				break;

			case 4:
				// Failures are only logged; no window is shown for messages 4 or 7.
				UpsaleManager.activity.logIt("getSkuDetails failed.");
				break;

			case 7:
				UpsaleManager.activity.logIt("getPurchases failed.");
				break;

			default:
				break;
		}
	}
}

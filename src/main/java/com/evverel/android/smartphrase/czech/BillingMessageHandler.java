/*
 * Handles billing results during a purchase restore. Every message stamps ImpSettings.lastTick,
 * and each restored purchase is counted in restoredCount. Failures are logged, and codes 6 and 3
 * request SKU details with restoreHandler as the reply target.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;

final class BillingMessageHandler extends Handler
{
	final ImpSettings settings;

    BillingMessageHandler(ImpSettings impsettings)
    {
        super();
        settings = impsettings;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // A billing answer ends the restore's wait.
        ImpSettings.lastTick = System.currentTimeMillis();
        switch (message.what)
        {
        case 7:
            if (settings.activity != null)
                settings.activity.logIt((new StringBuilder("getPurchases failed.")).toString());
            break;

        // Each 101 adds one to the shared static counter, which RestorePurchasesListener sets to 0
        // before a restore starts.
        case 101:
            ImpSettings.restoredCount = 1 + ImpSettings.restoredCount;
            break;

        case 4:
            if (settings.activity != null)
                settings.activity.logIt((new StringBuilder("getSkuDetails failed.")).toString());
            break;

        case 6:
            AppUtil.initLists();
            settings.settings.loadSkuDetailsList(settings.settings.getSkuList(), settings.restoreHandler);
            break;

        case 3:
            // A copy of the code 3 message is forwarded to the settings' own handler unless that
            // handler is this one, so the message is never fed back into itself.
            if (settings.settings.getHandler() != null && settings.settings.getHandler() != this)
                settings.settings.getHandler().sendMessage(Message.obtain(message));
            if (settings.settings.getAvailableSkus().size() > 0)
                settings.settings.loadSkuDetailsList(settings.settings.getAvailableSkus(), settings.restoreHandler);
            break;
        }
    }
}

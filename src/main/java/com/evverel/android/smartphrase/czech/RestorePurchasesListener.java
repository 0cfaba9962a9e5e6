/*
 * Restore button: resets the downloads and restoredCount, and starts loading billing with
 * restoreHandler when an activity is set. It then runs voucher redemption on a thread and shows a
 * wait dialog.
 */
package com.evverel.android.smartphrase.czech;

import android.app.ProgressDialog;
import android.view.View;

final class RestorePurchasesListener
    implements View.OnClickListener
{
	final ImpSettings settings;
	private final MyActivity activity;

    RestorePurchasesListener(ImpSettings impsettings, MyActivity myactivity)
    {
        super();
        settings = impsettings;
        activity = myactivity;
    }

    @Override
    public final void onClick(View view)
    {
        settings.settings.resetDownloads();
        // The counter starts at zero, so the 101 codes that BillingMessageHandler counts belong to
        // this restore only.
        ImpSettings.restoredCount = 0;
        if (activity != null)
        {
            activity.logIt("RestoreTransactions...");
            settings.settings.setActivityAndLoad(activity, settings.restoreHandler);
        }
        (new RestorePurchasesThread(this)).start();
        settings.progressDialog = ProgressDialog.show(activity, null, settings.strings.getText("ANWait"), true, false);
    }
}

/*
 * When a message arrives and a wait dialog exists, closes the dialog and shows the restore result;
 * with no dialog, the message is ignored.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;

final class ProgressDismissHandler extends Handler
{
	final ImpSettings settings;

    ProgressDismissHandler(ImpSettings settings)
    {
        super();
        this.settings = settings;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if (settings.progressDialog != null)
        {
            settings.progressDialog.dismiss();
            ImpSettings.showRestoreResult(settings);
        }
    }
}

/*
 * Dialog button listener that resets the downloads in the settings and then calls
 * ImpSettings.startResetThread, in that order.
 */
package com.evverel.android.smartphrase.czech;

import android.content.DialogInterface;

final class ResetPurchasesListener
    implements DialogInterface.OnClickListener
{
	final ImpSettings settings;

    ResetPurchasesListener(ImpSettings impsettings)
    {
        super();
        settings = impsettings;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        settings.settings.resetDownloads();
        ImpSettings.startResetThread(settings);
    }
}

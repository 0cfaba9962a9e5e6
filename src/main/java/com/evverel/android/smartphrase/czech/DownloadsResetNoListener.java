package com.evverel.android.smartphrase.czech;

import android.content.DialogInterface;

/**
 * "No" to the downloads reset question: the queue held while it was open goes on.
 */
final class DownloadsResetNoListener
    implements DialogInterface.OnClickListener
{
	final ImpSettings settings;

    DownloadsResetNoListener(ImpSettings impsettings)
    {
        super();
        settings = impsettings;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        settings.settings.markClosing();
    }
}

package com.evverel.android.smartphrase.czech;

import android.content.DialogInterface;

/**
 * Negative-button handler; clicking closes the dialog and nothing else happens.
 */
final class CancelDialogListener
    implements DialogInterface.OnClickListener
{
	final ImpSettings settings;

    CancelDialogListener(ImpSettings impsettings)
    {
        super();
        settings = impsettings;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}

package com.evverel.android.smartphrase.czech;

import android.content.DialogInterface;

/**
 * Button handler that does nothing beyond the dialog closing itself.
 */
final class NoopDialogListener
    implements DialogInterface.OnClickListener
{
	final ImpSettings settings;

    NoopDialogListener(ImpSettings impsettings)
    {
        super();
        settings = impsettings;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}

package com.evverel.android.smartphrase.czech;

import android.content.DialogInterface;

/**
 * Negative-button handler of the downloads reset question; clicking closes the dialog and the
 * downloads held while it was open go on.
 */
final class CancelDialogListener
    implements DialogInterface.OnClickListener
{
	final ImpSettings settings;

    CancelDialogListener(ImpSettings settings)
    {
        super();
        this.settings = settings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        settings.settings.markClosing();
    }
}

/*
 * Dialog button listener whose click does nothing itself; any closing is left to the dialog.
 */
package com.evverel.android.smartphrase.czech;

import android.content.DialogInterface;

final class NoopDialogListener
    implements DialogInterface.OnClickListener
{
	final ImpSettings settings;

    NoopDialogListener(ImpSettings settings)
    {
        super();
        this.settings = settings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    }
}

/*
 * Dialog button listener that only dismisses its dialog; the settings reference it holds is not
 * used in onClick.
 */
package com.evverel.android.smartphrase.czech;

import android.content.DialogInterface;

final class DismissDialogListener
    implements DialogInterface.OnClickListener
{
	final ImpSettings settings;

    DismissDialogListener(ImpSettings settings)
    {
        super();
        this.settings = settings;
    }

    @Override
	public final void onClick(DialogInterface dialog, int which)
	{
	    dialog.dismiss();
	}
}

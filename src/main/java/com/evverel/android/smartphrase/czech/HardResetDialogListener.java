/*
 * OK button of the hard-reset finished dialog: it sets the static MyActivity.restartPending flag
 * and then finishes the settings screen.
 */
package com.evverel.android.smartphrase.czech;

import android.content.DialogInterface;

final class HardResetDialogListener
    implements DialogInterface.OnClickListener
{
	final HardResetHandler handler;
    HardResetDialogListener(HardResetHandler handler)
    {
        super();
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        MyActivity.restartPending = true;
        handler.settings.finish();
    }
}

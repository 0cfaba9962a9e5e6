/*
 * Confirm button of the hard reset: shows a wait dialog that cannot be cancelled, then starts
 * ResetThread to clear the app data. The dialog is stored before the thread starts, so
 * HardResetHandler finds it to dismiss.
 */
package com.evverel.android.smartphrase.czech;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class ResetConfirmListener
    implements DialogInterface.OnClickListener
{
	final ImpSettings settings;

    ResetConfirmListener(ImpSettings settings)
    {
        super();
        this.settings = settings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        Thread thread = new ResetThread(this);
        settings.progressDialog = ProgressDialog.show(settings.activity, null, settings.strings.getText("ANWait"), true, false);
        thread.start();
    }
}

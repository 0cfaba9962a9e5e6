/*
 * Receives ResetThread's message once the reset is done. It closes the wait dialog and shows a
 * finish notice that cannot be cancelled, whose OK button is handled by HardResetDialogListener.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;

final class HardResetHandler extends Handler
{
	final ImpSettings settings;

    HardResetHandler(ImpSettings settings)
    {
        super();
        this.settings = settings;
    }

    @Override
    public final void handleMessage(Message message)
    {
        settings.progressDialog.dismiss();
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(settings.activity);
        builder.setTitle(settings.strings.getText("ANSettingsHardResetFinish"))
               .setCancelable(false)
               .setPositiveButton(settings.strings.getText("ANOK"), new HardResetDialogListener(this));
        builder.create().show();
    }
}

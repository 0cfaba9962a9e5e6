/*
 * Click listener for the downloads reset control: it logs the click through the activity and then
 * hands over to ImpSettings.confirmDownloadsReset with the settings screen.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;

final class DownloadsResetListener implements View.OnClickListener
{
	final ImpSettings settings;
	private final MyActivity activity;

    DownloadsResetListener(ImpSettings settings, MyActivity activity)
    {
        super();
        this.settings = settings;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.logIt("DownloadsReset...");
        ImpSettings.confirmDownloadsReset(settings);
    }
}

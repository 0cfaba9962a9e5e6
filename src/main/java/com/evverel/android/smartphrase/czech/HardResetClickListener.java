/*
 * Click listener for the hard reset control: it logs the click through the activity and then hands
 * over to ImpSettings.confirmHardReset with the settings screen.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;

final class HardResetClickListener implements View.OnClickListener
{
	final ImpSettings settings;
	private final MyActivity activity;

    HardResetClickListener(ImpSettings settings, MyActivity activity)
    {
        super();
        this.settings = settings;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.logIt("HardReset...");
        ImpSettings.confirmHardReset(settings);
    }
}

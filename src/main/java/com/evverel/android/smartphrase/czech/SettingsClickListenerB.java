package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Saves settings on click; same behaviour as listeners A, C and D.
 */
final class SettingsClickListenerB
    implements View.OnClickListener
{
	final ImpSettings settings;

    SettingsClickListenerB(ImpSettings impsettings)
    {
        super();
        settings = impsettings;
    }

    @Override
    public final void onClick(View view)
    {
        settings.saveSettings();
    }
}

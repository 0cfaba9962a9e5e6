package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Saves settings on click; same behaviour as listeners B, C and D.
 */
final class SettingsClickListenerA implements View.OnClickListener
{
	final ImpSettings settings;

	SettingsClickListenerA(ImpSettings impsettings) {
	    super();
	    settings = impsettings;
	}

	@Override
    public final void onClick(View view)
    {
        settings.saveSettings();
    }
}

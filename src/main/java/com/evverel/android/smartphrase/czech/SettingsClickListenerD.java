package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Saves settings on click; same behaviour as listeners A, B and C.
 */
final class SettingsClickListenerD
    implements View.OnClickListener
{
	final ImpSettings settings;

	SettingsClickListenerD(ImpSettings impsettings) {
	    super();
	    settings = impsettings;
	}

	@Override
    public final void onClick(View view)
    {
        settings.saveSettings();
    }
}

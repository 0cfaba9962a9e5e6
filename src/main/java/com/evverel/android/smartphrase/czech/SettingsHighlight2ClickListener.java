package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Saves the settings when the highlight 2 box is clicked.
 */
final class SettingsHighlight2ClickListener
    implements View.OnClickListener
{
	final ImpSettings settings;

    SettingsHighlight2ClickListener(ImpSettings impsettings)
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

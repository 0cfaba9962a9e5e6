package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Saves the settings when the highlight 3 box is clicked.
 */
final class SettingsHighlight3ClickListener
    implements View.OnClickListener
{
	final ImpSettings settings;

    SettingsHighlight3ClickListener(ImpSettings settings)
    {
        super();
        this.settings = settings;
    }

    @Override
    public final void onClick(View view)
    {
        settings.saveSettings();
    }
}

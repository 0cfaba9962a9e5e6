package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Saves the settings when the text 4 box is clicked.
 */
final class SettingsText4ClickListener
    implements View.OnClickListener
{
	final ImpSettings settings;

	SettingsText4ClickListener(ImpSettings settings) {
	    super();
	    this.settings = settings;
	}

	@Override
    public final void onClick(View view)
    {
        settings.saveSettings();
    }
}

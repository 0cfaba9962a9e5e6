package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Saves the settings when the highlight 1 box is clicked.
 */
final class SettingsHighlight1ClickListener implements View.OnClickListener
{
	final ImpSettings settings;

	SettingsHighlight1ClickListener(ImpSettings settings) {
	    super();
	    this.settings = settings;
	}

	@Override
    public final void onClick(View view)
    {
        settings.saveSettings();
    }
}

/*
 * Shows the settings screen through ImpSettings with a localized title, and applies the settings
 * whenever the screen is destroyed, however it was closed.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Bundle;

import com.evverel.android.smartphrase.english.R;

public class DlgSettings extends MyActivity {

    ImpSettings settingsImpl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		setContentView(R.layout.dlg_settings);

        // The layout must be set before ImpSettings is created so that its views exist.
        settingsImpl = new ImpSettings(this);
		
		setTitle(strings.getText("ANSettingsTitle"));
    }

    @Override
    protected void onDestroy() {

        // Applied before super.onDestroy, while the activity and its views are still in place.
        settingsImpl.applySettings();

        super.onDestroy();
    }

}

/*
 * Shows the about screen: it sets the about layout and then hands the screen to ImpAbout.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Bundle;

import com.evverel.android.smartphrase.english.R;

public class DlgAbout extends MyActivity {

    ImpAbout aboutImpl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		setContentView(R.layout.about);

        // The layout must be set first so that the views exist for ImpAbout.
        aboutImpl = new ImpAbout(this);
    }

}

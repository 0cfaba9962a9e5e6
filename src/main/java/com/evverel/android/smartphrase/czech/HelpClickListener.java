/*
 * Click listener that opens the ActHelp screen; the intent is built from the clicked view's
 * context and started from the settings screen.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Intent;
import android.view.View;

final class HelpClickListener implements View.OnClickListener
{
	final ImpSettings settings;

    HelpClickListener(ImpSettings settings)
    {
        super();
        this.settings = settings;
    }

    @Override
    public final void onClick(View view)
    {
        settings.startActivity(new Intent(view.getContext(), ActHelp.class));
    }
}

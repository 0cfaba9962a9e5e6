/*
 * Finishes ActUpsale1 when the attached view is clicked.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;

final class Upsale1CloseListener implements View.OnClickListener {
    final ActUpsale1 activity;

    Upsale1CloseListener(final ActUpsale1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.finish();
    }
}

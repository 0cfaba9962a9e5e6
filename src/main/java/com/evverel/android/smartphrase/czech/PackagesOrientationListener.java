/*
 * Redraws the ActPackages list when the layout switches between portrait and landscape, detected
 * by comparing the R.bool.is_portrait resource with the activity's stored flag. Events that leave
 * the flag unchanged do nothing.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Context;
import android.view.OrientationEventListener;

import com.evverel.android.smartphrase.english.R;

final class PackagesOrientationListener extends OrientationEventListener {
    final ActPackages activity;

    PackagesOrientationListener(final ActPackages activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onOrientationChanged(final int orientation) {
        final boolean isPortrait = this.activity.getResources().getBoolean(R.bool.is_portrait);

        if (isPortrait != this.activity.isPortrait) {
            this.activity.packagesController.refreshContent();
            // The flag is updated after the refresh, so each switch is handled once.
            this.activity.isPortrait = isPortrait;
        }
    }
}

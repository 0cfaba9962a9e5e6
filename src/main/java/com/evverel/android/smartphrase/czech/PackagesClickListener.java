/*
 * Routes a click in ActPackages' list to packagesController.selectPackage with the adapter row id;
 * the position and the view are unused.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;
import android.widget.AdapterView;

final class PackagesClickListener implements AdapterView.OnItemClickListener {
    final ActPackages activity;

    PackagesClickListener(final ActPackages activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> a, final View v, final int position, final long id) {
        this.activity.packagesController.selectPackage(id);
    }
}

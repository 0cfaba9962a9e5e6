/*
 * Forwards an item click on ActDualPanelProducts to its packagesController.selectPackage, passing
 * the adapter's row id rather than the position.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;
import android.widget.AdapterView;

final class DualPanelProductItemListener implements AdapterView.OnItemClickListener {
    final ActDualPanelProducts activity;

    DualPanelProductItemListener(final ActDualPanelProducts activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parentView, final View childView, final int position,
            final long id) {
        this.activity.packagesController.selectPackage(id);
    }
}

/*
 * Makes the clicked row the current product on ActDualPanelProducts. It then redraws the products
 * panel, flags the change in core and redraws the packages panel last, after setCurrentProduct, so
 * that panel sees the new product.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;
import android.widget.AdapterView;

final class DualPanelProductSelectListener implements AdapterView.OnItemClickListener {
    final ActDualPanelProducts activity;

    DualPanelProductSelectListener(final ActDualPanelProducts activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parentView, final View childView, final int position, final long id) {
        // The lookup key is the row id plus one, so row id 0 selects the entry stored under 1.
        final PackageItem pi = (PackageItem) this.activity.productsController.getProducts().get(1 + id);
        this.activity.core.setCurrentProduct(pi);
        this.activity.productsController.refreshContent();
        this.activity.core.setProductsChanged(true);

        this.activity.packagesController.refreshContent();
    }
}

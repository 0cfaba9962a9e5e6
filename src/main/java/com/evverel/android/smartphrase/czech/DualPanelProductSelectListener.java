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
        final PackageItem pi = (PackageItem) this.activity.packagesAdapter.getItems().get(1 + id);
        this.activity.purchaseManager.setCurrentProduct(pi);
        this.activity.packagesAdapter.refresh();
        this.activity.purchaseManager.setProductsChanged(true);

        this.activity.productsAdapter.reload();
    }
}

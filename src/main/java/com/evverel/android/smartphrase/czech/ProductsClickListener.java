/*
 * Hands a clicked row's adapter id to ActProducts' productsController through selectProduct; the
 * row position and the view are not used.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;
import android.widget.AdapterView;

final class ProductsClickListener implements AdapterView.OnItemClickListener {
    final ActProducts activity;

    ProductsClickListener(final ActProducts activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parentView, final View childView, final int position, final long id) {
        this.activity.productsController.selectProduct(id);
    }
}

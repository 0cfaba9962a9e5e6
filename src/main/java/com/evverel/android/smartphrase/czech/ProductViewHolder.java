/*
 * Holds one product row's label and sound icon views, kept as the row tag by ProductsListAdapter
 * for reuse.
 */
package com.evverel.android.smartphrase.czech;

import android.widget.ImageView;
import android.widget.TextView;

final class ProductViewHolder {
	
	TextView labelView;
	ImageView soundIcon;
	final ProductsListAdapter adapter;

	ProductViewHolder(ProductsListAdapter adapter) {
		this.adapter = adapter;
	}
}

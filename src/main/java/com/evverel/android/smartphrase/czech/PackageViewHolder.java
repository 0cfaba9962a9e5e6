/*
 * Holds one package row's label, count and background views, kept as the row tag by
 * PackagesListAdapter for reuse.
 */
package com.evverel.android.smartphrase.czech;

import android.widget.LinearLayout;
import android.widget.TextView;

final class PackageViewHolder {
	
	TextView labelView, countView;
	LinearLayout background;
	final PackagesListAdapter adapter;
	
	PackageViewHolder(PackagesListAdapter adapter) {
		this.adapter = adapter;
	}
}

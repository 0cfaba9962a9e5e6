/*
 * Opens ActSettings from the tapped view's context; unlike KaraokeSettingsClickListener, nothing
 * is paused before it starts.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Intent;
import android.view.View;

/**
 * Start settings activity.
 */
final class ProductsSettingsClickListener implements View.OnClickListener {
	
	final ImpProducts products;

	ProductsSettingsClickListener(ImpProducts products) {
		this.products = products;
	}

	@Override
	public final void onClick(View v) {
		products.startActivity(new Intent(v.getContext(), ActSettings.class));
	}
}

/*
 * Opens the about screen from the tapped view's context, choosing DlgAbout when settings report a
 * dual-panel layout and ActAbout otherwise.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Intent;
import android.view.View;

/**
 * When ads are shown start different activity.
 */
final class ProductsAboutClickListener implements View.OnClickListener {
	
	final ImpProducts products;

	ProductsAboutClickListener(ImpProducts products) {
		this.products = products;
	}
	
	@Override
	public final void onClick(View v) {
		if (products.settings.isDualPanel()) {
			products.startActivity(new Intent(v.getContext(), DlgAbout.class));
		}
		else {
			products.startActivity(new Intent(v.getContext(), ActAbout.class));
		}
	}
}

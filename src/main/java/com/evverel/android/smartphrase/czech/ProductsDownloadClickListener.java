/*
 * Click listener that opens ActDownload from the tapped view's context, with no check of the queue
 * or product state first.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Intent;
import android.view.View;

final class ProductsDownloadClickListener implements View.OnClickListener {
	
	final ImpProducts products;

	ProductsDownloadClickListener(ImpProducts products) {
		this.products = products;
	}
		
	@Override
	public final void onClick(View v) {
		products.startActivity(new Intent(v.getContext(), ActDownload.class));	
	}
}

/*
 * Dialog button handler whose onClick is empty, so a press changes nothing on the products screen.
 */
package com.evverel.android.smartphrase.czech;

import android.content.DialogInterface;

final class ProductsNoopDialogListener implements DialogInterface.OnClickListener {
	
	final ImpProducts products;

	ProductsNoopDialogListener(ImpProducts products) {
		this.products = products;
	}
		
	@Override
	public final void onClick(DialogInterface dialog, int which) {									
	}
}

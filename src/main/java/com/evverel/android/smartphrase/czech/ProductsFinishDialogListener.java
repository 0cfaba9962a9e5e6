package com.evverel.android.smartphrase.czech;

import android.content.DialogInterface;

/**
 * Finishes the activity when the dialog button is clicked.
 */
final class ProductsFinishDialogListener implements DialogInterface.OnClickListener {
	
	final ImpProducts products;

	ProductsFinishDialogListener(ImpProducts products) {
		this.products = products;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The button index is ignored, so any dialog button using this listener closes the screen.
		products.finish();
	}
}

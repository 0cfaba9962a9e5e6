/*
 * Click handler that asks its owning ActUpsale3 screen to request a purchase.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;

final class Upsale3BuyListener implements View.OnClickListener {
	
	final ActUpsale3 upsale;
	
	Upsale3BuyListener( ActUpsale3 parent ) {
		upsale = parent;
	}
	
	@Override
	public final void onClick( View view ) {
		
    	// text4 is read at each click, so the screen's current value is passed.
    	upsale.requestPurchase( upsale.text4 );
	}
}

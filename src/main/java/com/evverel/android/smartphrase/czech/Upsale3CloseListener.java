/*
 * Click listener that closes its upsale activity by finishing it when tapped.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;

final class Upsale3CloseListener implements View.OnClickListener {
	
	final ActUpsale3 upsale;
	
	Upsale3CloseListener( ActUpsale3 parent ) {
		upsale = parent;
	}
	
	@Override
	public final void onClick( View view ) {
		
		upsale.finish();
	}
}

/*
 * Click listener that closes its upsale activity by finishing it when tapped.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;

final class Upsale4CloseListener implements View.OnClickListener {
	
	final ActUpsale4 upsale;
	
	Upsale4CloseListener( ActUpsale4 parent ) {
		upsale = parent;
	}
	
	@Override
	public final void onClick( View view ) {
		
		upsale.finish();
	}
}

/*
 * Click listener that closes its upsale activity by finishing it when tapped.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;

final class UpsaleCloseListener implements View.OnClickListener {
	
	final ActUpsale2 upsale;
	
	UpsaleCloseListener( ActUpsale2 parent ) {
		upsale = parent;
	}
	
	@Override
	public final void onClick( View view ) {
		
		upsale.finish();
	}
}

/*
 * Click listener that closes its upsale activity by finishing it when tapped.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;

final class Upsale5CloseListener implements View.OnClickListener {
	
	final ActUpsale5 upsale;
	
	Upsale5CloseListener( ActUpsale5 parent ) {
		upsale = parent;
	}
	
	@Override
	public final void onClick( View view ) {
		
		upsale.finish();
	}
}

/*
 * On click, opens the upsale screen's link with ACTION_VIEW, reading link at each click rather
 * than when the listener is made.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class PictClick5 implements View.OnClickListener {
	
	final ActUpsale5 upsale;
	
	PictClick5( ActUpsale5 parent ) {
		upsale = parent;
	}
	
	@Override
	public final void onClick( View view ) {
		
		upsale.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( upsale.link ) ) );
	}
}

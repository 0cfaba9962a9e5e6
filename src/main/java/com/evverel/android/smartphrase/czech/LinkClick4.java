/*
 * On click, opens the upsale screen's link with ACTION_VIEW; link is read at each click, not at
 * construction.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class LinkClick4 implements View.OnClickListener {
	
	final ActUpsale4 upsale;
	
	LinkClick4( ActUpsale4 parent ) {
		upsale = parent;
	}
	
	@Override
	public final void onClick( View view ) {
		
		upsale.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( upsale.link ) ) );
	}
}

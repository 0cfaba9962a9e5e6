/*
 * Handles message 101 by calling setSkuChanged(false) on the upsale's core; every other message is
 * ignored.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;

final class Upsale3ReminderHandler extends Handler {
	
	final ActUpsale3 upsale;
	
	Upsale3ReminderHandler( ActUpsale3 parent ) {
		upsale = parent;
	}
	
	@Override
	public final void handleMessage( Message msg ) {
		
		switch( msg.what ) {
		
		case 101: {
			
			upsale.core.setSkuChanged( false );
			break;
		}
		
		default:
			break;
		}
	}
}

/*
 * Applies countdown messages: arg1 1 clears the static countdownThread reference, and any other
 * message sets its HTML text on text5View.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

final class Upsale5TextHandler extends Handler {
	
	@Override
	public final void handleMessage( Message msg ) {
		
		if( msg.arg1 == 1 ) {
			
			ActUpsale5.countdownThread = null;
		}
		else {
			
			String txt = (String) msg.obj;
			ActUpsale5.text5View.setText( Html.fromHtml( txt ) );
		}
	}
}

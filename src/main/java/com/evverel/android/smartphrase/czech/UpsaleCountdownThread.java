/*
 * A thread counts down upsale.countdown seconds, posting text5 with %sec% filled about every 10
 * ms, then sends an arg1 1 end message and finishes the activity.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Message;

final class UpsaleCountdownThread extends Thread {
	
	final ActUpsale2 upsale;
	
	UpsaleCountdownThread( ActUpsale2 parent ) {
		upsale = parent;
	}
	
	@Override
	public final void run() { 
		
		long end = System.currentTimeMillis() + upsale.countdown * 1000;
		
		while( end >= System.currentTimeMillis() ) {
			
			// Adding one rounds the shown seconds up: 2500 ms left gives 2 + 1 = 3, and the final
			// second shows 1, not 0.
			long secondsLeft = ( end - System.currentTimeMillis() ) / 1000 + 1;
			String txt = upsale.text5.replace( "%sec%", String.valueOf( secondsLeft ) );
			
			Message m = new Message();
			m.obj = txt;
			ActUpsale2.handler.sendMessage( m );
			
			try {
				
				Thread.sleep( 10 );
			}
			catch( InterruptedException e ) {
				
				e.printStackTrace();
			}
			
			continue;
		}
		
		Message m = new Message();
		m.arg1 = 1;
		ActUpsale2.handler.sendMessage( m );
		
		upsale.finish();
	}
}

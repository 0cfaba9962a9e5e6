/*
 * Message 0 refreshes the download list and its adapter, then finishes the activity once the queue
 * has nothing pending; message 1 shows the not-enough-space dialog; other messages are ignored.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;

final class DownloadHandler extends Handler {
	
	final ActDownload download;
	
	DownloadHandler( ActDownload parent ) {
		this.download = parent;
	}		
	
	@Override
	public final void handleMessage( Message msg ) {
		
		switch( msg.what ) {
		
		case 0: {
			
			download.refreshList();
			download.adapter.refresh();
			
			if( !download.core.getDownloadQueue().hasPending() ) {
				
				download.finish();
			}
			break;
		}
		
		case 1: {
			
			ActDownload.showNotEnoughSpaceDialog( download );
			break;
		}
		
		default:
			break;
		}
	}
}

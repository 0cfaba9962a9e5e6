/*
 * Routes sentences-screen messages: 101 reloads the sentences, 8 refreshes the buttons, and 10
 * sends an empty message 1 to the activity's message handler; other codes do nothing.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;

final class SentencesHandler extends Handler {
	
	final ImpSentences sentences;
	
	SentencesHandler(ImpSentences sentences) {
		this.sentences = sentences;
	}
		
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {		
		case 101:
			sentences.reloadSentences();
			break;

		case 8:			
			sentences.updateButtons();
			break;
			
		case 10:
			sentences.activity.messageHandler.sendEmptyMessage(1);
			break;
		}
	}
}

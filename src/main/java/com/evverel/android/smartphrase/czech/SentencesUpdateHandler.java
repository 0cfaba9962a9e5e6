package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;

final class SentencesUpdateHandler extends Handler {
	
	final ImpSentences sentences;
	
	SentencesUpdateHandler(ImpSentences sentences) {
		this.sentences = sentences;
	}
		
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {		
		// Only message 1 (stopped for lack of space) shows the not-enough-space dialog.
		case 1:			
			ImpSentences.showNotEnoughSpace(sentences);
			break;
		}
	}
}

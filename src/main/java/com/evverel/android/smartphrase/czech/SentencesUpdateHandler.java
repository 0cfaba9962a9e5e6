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
		// Only message 1 updates the sound button.
		case 1:			
			sentences.updateSoundButton();
			break;
		}
	}
}

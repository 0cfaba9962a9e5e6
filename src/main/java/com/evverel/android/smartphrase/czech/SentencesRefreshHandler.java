/*
 * Refreshes the sentences screen's buttons on message 3, the code PackagesLoadHandler also
 * handles; every other code is ignored.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;

final class SentencesRefreshHandler extends Handler {

	final ImpSentences sentences;

	SentencesRefreshHandler(ImpSentences sentences) {
		this.sentences = sentences;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			sentences.updateButtons();
			break;
		}
	}
};

package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Plays the tone.
 */
final class SentencesClickListener implements View.OnClickListener {
	
	final ImpSentences sentences;

	SentencesClickListener(ImpSentences sentences) {
		this.sentences = sentences;
	}
	
	@Override
	public final void onClick(View v) {		
		// Plays the tone on every tap.
		sentences.playTone();		
	}
}

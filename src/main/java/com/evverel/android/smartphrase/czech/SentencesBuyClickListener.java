package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Buys the current product (a free one shows the bonus note).
 */
final class SentencesBuyClickListener implements View.OnClickListener {
	
	final ImpSentences sentences;

	SentencesBuyClickListener(ImpSentences sentences) {
		this.sentences = sentences;
	}
	
	@Override
	public final void onClick(View v) {		
		// Requests the purchase on every tap.
		ImpSentences.purchaseCurrentProduct(sentences);		
	}
}

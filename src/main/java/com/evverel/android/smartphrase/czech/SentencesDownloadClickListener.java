/*
 * Queues the current product from the sentences screen: it is added to settings and marked
 * pending, the buttons refresh, and the pending-news and SKU-changed flags are raised.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;

final class SentencesDownloadClickListener implements View.OnClickListener {
	
	final ImpSentences sentences;

	SentencesDownloadClickListener(ImpSentences sentences) {
		this.sentences = sentences;
	}
	
	@Override
	public final void onClick(View v) {
		ImpSentences.karaokePending = true;

		sentences.settings.addProduct(sentences.settings.getCurrentProduct());
		sentences.settings.getCurrentProduct().markPending();	
		sentences.updateButtons();
		
		sentences.settings.setPendingNews(true);
		sentences.settings.setSkuChanged(true);						
	}
}

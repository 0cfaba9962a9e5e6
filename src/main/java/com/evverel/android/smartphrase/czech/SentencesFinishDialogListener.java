package com.evverel.android.smartphrase.czech;

import android.content.DialogInterface;

/**
 * Finishes the activity when the dialog button is clicked.
 */
final class SentencesFinishDialogListener implements DialogInterface.OnClickListener {
	
	final ImpSentences sentences;

	SentencesFinishDialogListener(ImpSentences sentences) {
		this.sentences = sentences;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The button index is ignored, so any dialog button using this listener closes the screen.
		sentences.finish();
	}
}

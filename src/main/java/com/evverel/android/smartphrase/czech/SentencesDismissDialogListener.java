/*
 * Dialog button handler that only closes the dialog, leaving the sentences screen open, unlike
 * SentencesFinishDialogListener.
 */
package com.evverel.android.smartphrase.czech;

import android.content.DialogInterface;

final class SentencesDismissDialogListener implements DialogInterface.OnClickListener {
	
	final ImpSentences sentences;

	SentencesDismissDialogListener(ImpSentences sentences) {
		this.sentences = sentences;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

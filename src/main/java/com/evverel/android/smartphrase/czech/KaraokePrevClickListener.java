/*
 * Click listener that hands straight to the karaoke screen's selectPrevious, changing neither the
 * pause state nor the callInterrupted flag.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;

/**
 * Moves to the previous sentence.
 */
final class KaraokePrevClickListener implements View.OnClickListener {
	
	final ImpKaraoke karaoke;

	KaraokePrevClickListener(ImpKaraoke karaoke) {
		this.karaoke = karaoke;
	}

	@Override
	public final void onClick(View v) {		
		karaoke.selectPrevious();
	}
}

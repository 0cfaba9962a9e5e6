/*
 * Listens for ad events on one banner view. A successful load makes the banner visible, and a
 * failed load clears the view's tag instead.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/** Управление видимостью баннера */
final class AdLoadListener extends AdListener {
	private final AdView adView;

	private final AppUtil owner;

	AdLoadListener(AppUtil o, AdView v) {
		super();
		owner = o;
		adView = v;
	}

	@Override
	public final void onAdLoaded() {
		adView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		adView.setTag(null);
	}
}

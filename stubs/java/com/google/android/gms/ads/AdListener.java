package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (the ads library is not available here).
 * onAdLoaded() is called once an ad has loaded; onAdFailedToLoad(int) when loading failed.
 */
public abstract class AdListener {
	public AdListener() {
	}

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}

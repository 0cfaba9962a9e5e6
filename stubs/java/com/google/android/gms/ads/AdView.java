package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for Google Mobile Ads' AdView (the ads library is not available here). It fetches no ad:
 * loadAd() shows a plain placeholder banner at once and reports it loaded to the listener.
 */
public class AdView extends TextView {
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
		if (listener != null)
			listener.onAdLoaded();
	}

	public void destroy() {
		listener = null;
	}
}

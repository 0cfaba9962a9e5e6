/*
 * Holds one row's widgets and the DownloadAdapter passed in. The constructor sets only the adapter
 * and leaves the widget fields null.
 */
package com.evverel.android.smartphrase.czech;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

final class SkuRowHolder {
	final DownloadAdapter adapter;
	ProgressBar progressBar;
	ImageView imageView;
	LinearLayout layout;
	TextView statusView;
	TextView titleView;

	SkuRowHolder(DownloadAdapter o) {
		adapter = o;
	}
}

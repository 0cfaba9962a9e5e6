package com.evverel.android.smartphrase.czech;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the help page inside the help screen's WebView.
 */
final class HelpWebViewClient extends WebViewClient {
	
	final ActHelp help;

	HelpWebViewClient(ActHelp help) {
		this.help = help;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}

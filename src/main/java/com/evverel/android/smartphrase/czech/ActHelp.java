/*
 * Shows the help page in a WebView whose URL is the translated text under the key ANSettingsHelp,
 * with page loading handled by a HelpWebViewClient; the title view is set up first.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Bundle;
import android.webkit.WebView;

import com.evverel.android.smartphrase.english.R;

/**
 * Help screen activity class.
 */
public class ActHelp extends MyActivity {
	/** {@inheritDoc} */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.help);

		core.setupTextView(this, R.id.tvDTSettingsSupportAndHelp);

		WebView wv = (WebView) findViewById(R.id.wvDTSettingsHelp);
		wv.setWebViewClient(new HelpWebViewClient(this));
		wv.loadUrl(AppUtil.getInstance().getTranslator().getText("ANSettingsHelp"));
	}
}

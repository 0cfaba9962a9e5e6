/*
 * Shows the about layout and hands the activity to an ImpAbout handler, which is built only after
 * the content view is set.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Bundle;

import com.evverel.android.smartphrase.english.R;

/**
 * About screen activity class.
 */
public class ActAbout extends MyActivity {
	/**
	 * About screen handler.
	 */
	ImpAbout				about;
	

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.about);
		
		about = new ImpAbout(this);
	}
}

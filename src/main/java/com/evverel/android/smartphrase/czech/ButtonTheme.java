package com.evverel.android.smartphrase.czech;

import com.evverel.android.smartphrase.english.R;

/**
 * Selects the button background that the next AppUtil.setupButton call applies.
 */
final class ButtonTheme {
	static int background = R.drawable.button_blue;

	static void regular() {
		background = R.drawable.button_blue;
	}

	static void purchase() {
		background = R.drawable.button_gold;
	}
}

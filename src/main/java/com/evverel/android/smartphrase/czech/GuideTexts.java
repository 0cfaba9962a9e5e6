/*
 * Holds the string-table keys for the three guide texts.
 */
package com.evverel.android.smartphrase.czech;

public final class GuideTexts {
	public static final String guideTexts[] = {
		"ANGuideText0",
		"ANGuideText1",
		"ANGuideText2"
	};
}

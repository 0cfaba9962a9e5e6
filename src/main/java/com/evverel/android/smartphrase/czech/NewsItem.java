/*
 * Holds one news entry's id and content text, both filled in by NewsXmlHandler.
 */
package com.evverel.android.smartphrase.czech;

public final class NewsItem {
	public String newsId;
	public String content;
}

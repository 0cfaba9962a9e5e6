/*
 * SAX handler that collects news from a response. Text inside Id and Content elements is gathered
 * in one buffer, and each closing NewsData passes the current id and content to AppUtil.addNews.
 * One NewsItem is created per document and reused, so getNewsItem returns the values set last.
 */
package com.evverel.android.smartphrase.czech;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class NewsXmlHandler extends DefaultHandler {
    private NewsItem currentItem;
    private boolean inNewsData;
    private boolean inResponse;
    private boolean inResult;
    private boolean inContent;
    private boolean inId;
    private StringBuffer contentBuffer;
    protected AppUtil helper = AppUtil.getInstance();

    public final NewsItem getNewsItem() {
        return currentItem;
    }

    @Override
    public final void characters(char[] ch, int start, int length)
    {
        // Each chunk is logged; characters may be called several times for one element, so the
        // text is appended rather than set.
        String s = new String(ch, start, length);
        AppUtil.log("### chars=" + s);
        if (inId || inContent)
            contentBuffer.append(s);
    }

    @Override
    public final void endDocument()
    {
    }

    @Override
    public final void endElement(String uri, String localName, String name)
    {
        if (localName.equals("GER_NEWS_RESPONSE"))
            inResponse = false;
        else
        if (localName.equals("GetNewsResult"))
            inResult = false;
        else
        if (localName.equals("NewsData"))
        {
            inNewsData = false;
            // Stores whatever id and content the item holds at this point; for a NewsData that
            // contains both elements, that is its own pair.
            helper.addNews(currentItem.newsId, currentItem.content);
        } else
        if (localName.equals("GetNewsResult"))
            inResult = false;
        else
        if (localName.equals("Id"))
        {
            inId = false;
            currentItem.newsId = contentBuffer.toString();
        } else
        if (localName.equals("Content"))
        {
            inContent = false;
            // Id and Content are joined across chunks in the buffer and stored when the element closes.
            currentItem.content = contentBuffer.toString();
        }
    }

    @Override
    public final void startDocument()
    {
        currentItem = new NewsItem();
        contentBuffer = new StringBuffer();
    }

    @Override
    public final void startElement(String uri, String localName, String name, Attributes attributes)
    {
        if (localName.equals("GER_NEWS_RESPONSE"))
            inResponse = true;
        else
        if (localName.equals("GetNewsResult"))
            inResult = true;
        else
        if (localName.equals("NewsData"))
            inNewsData = true;
        else
        if (localName.equals("GetNewsResult"))
            inResult = true;
        else
        if (localName.equals("Content"))
        {
            inContent = true;
            // The buffer is emptied whenever an Id or Content element opens, so earlier text does
            // not carry over; text outside these two elements is never appended.
            contentBuffer.setLength(0);
        } else
        if (localName.equals("Id"))
        {
            inId = true;
            contentBuffer.setLength(0);
        }
    }
}

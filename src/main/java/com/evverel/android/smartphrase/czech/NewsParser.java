/*
 * Parses a news XML stream with a SAX reader driving NewsXmlHandler, and returns the item that the
 * handler holds after the parse.
 */
package com.evverel.android.smartphrase.czech;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class NewsParser {
	public static NewsItem parse(InputStream input) {
		NewsItem item = null;
		try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Namespace awareness matters here because the handler matches on localName, which SAX
            // leaves empty otherwise.
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            // external entities are not resolved
            try {
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {}
            NewsXmlHandler handler = new NewsXmlHandler();
            reader.setContentHandler(handler);
            InputSource src = new InputSource(input);
            reader.parse(src);
            item = handler.getNewsItem();
        } catch (Exception exception) {}
		return item;
	}
}

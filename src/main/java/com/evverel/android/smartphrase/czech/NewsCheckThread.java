/*
 * Background thread that asks the server for news over SOAP and logs the result. run builds a
 * GetNews envelope from the language, sales type and app type given at construction, and uses the
 * server address from the activity's core as the XML namespace. It posts the envelope through
 * AssetFileUtils.postSoap and parses the reply with NewsParser. Only the request parameters and
 * the news content are logged through the activity; nothing else is handed back to ActSplash.
 */
package com.evverel.android.smartphrase.czech;

import java.io.ByteArrayInputStream;

final class NewsCheckThread extends Thread {
    final ActSplash activity;

    private final String      appType;

    private final String      language;
    private final int         salesType;

    NewsCheckThread(final ActSplash activity, final String appType, final String language, final int salesType) {
        this.activity = activity;
        this.appType = appType;
        this.language = language;
        this.salesType = salesType;
    }

    @Override
    public final void run() {
        AppUtil.log("### checkNews:appType=" + this.appType);

        final String envelope = String
                .format(
                        "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                                + "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                                + "<soap:Body>"
                                + "<GetNews xmlns=\"%s/phone-service/\">"
                                + "<language>%s</language>"
                                + "<salesType>%d</salesType>"
                                + "<appType>%s</appType>"
                                + "</GetNews>"
                                + "</soap:Body>"
                                + "</soap:Envelope>",
                        this.activity.core.getServerAddress(),
                        this.language,
                        this.salesType,
                        this.appType);

        // The endpoint and the SOAPAction are both built from the server address. postSoap returns
        // an empty string on any failure, and the parser then receives an empty stream.
        final String xmlResp = AssetFileUtils.postSoap(this.activity.core.getServerAddress() + "/phone-service.asmx",
                this.activity.core.getServerAddress() + "/phone-service/GetNews", envelope);
        this.activity.logIt("checkNews '" + this.language + "' '" + this.salesType + "' '" + this.appType + "'");
        AppUtil.log("### xmlResp=" + xmlResp);

        // getBytes encodes with the platform default charset. When NewsParser returns null,
        // nothing is logged.
        final NewsItem newsItem = NewsParser.parse((new ByteArrayInputStream(xmlResp.getBytes())));
        if (newsItem != null) {
            this.activity.logIt("checkNews content: '" + newsItem.content + "'");
        }
    }
}

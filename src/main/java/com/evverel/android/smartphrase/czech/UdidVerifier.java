/*
 * Asks the server which products are unlocked for this device and app. The constructor fixes a
 * payment identifier, taken from the translator, and a device key. verifyUdid sends both in a
 * VerifyUDID SOAP request and walks the XML reply with a pull parser. It returns the payment
 * identifiers whose status is 1, and it logs every identifier-status pair through the activity.
 */
package com.evverel.android.smartphrase.czech;

import android.accounts.Account;
import android.accounts.AccountManager;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class UdidVerifier {
    protected MyActivity      activity;
    protected AppUtil settings = AppUtil.getInstance();

    private String            paymentIdentifier = "";
    private String            androidId         = "";

    /**
     * udidType 1 uses the name of the first account of the requested type, or '???' when the
     * device has none. Any other value uses AppUtil's Android ID.
     */
    public UdidVerifier(final MyActivity activity, final int udidType) {
        this.activity = activity;

        paymentIdentifier = this.settings.getTranslator().getText("AN_PRODUCT_PAYMENT_IDENTIFIER");

        switch (udidType) {
            case 1:
                final AccountManager mgr = AccountManager.get(this.activity);

                final Account[] accts = mgr.getAccountsByType("com.google");
                if (accts.length > 0) {
                    this.androidId = accts[0].name;
                } else {
                    this.androidId = "???";
                }

                break;

            default:
                this.androidId = this.settings.getAndroidId();
                break;
        }
    }

    public final String getPaymentIdentifier() {
        return this.paymentIdentifier;
    }

    /**
     * Returns the unlocked payment identifiers in reply order. A reply with nothing unlocked, an
     * empty reply from a failed call, or a parse error before any match each give a one-element
     * array holding an empty string, because ''.split(',') yields [''] and not an empty array.
     * Parse errors are caught, so entries read before the error are kept.
     */
    public final String[] verifyUdid() {
        final String envelope = String
                .format(
                        "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                                + "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                                + "<soap:Body>"
                                + "<VerifyUDID xmlns=\"%s/phone-service/\">"
                                + "<appid>%s</appid>"
                                + "<udid>%s</udid>"
                                + "</VerifyUDID>"
                                + "</soap:Body>"
                                + "</soap:Envelope>",
                        this.settings.getServerAddress(),
                        this.paymentIdentifier,
                        this.androidId);

        AppUtil.log("### envelope = " + envelope);

        final String xmlResp = AssetFileUtils.postSoap(this.settings.getServerAddress() + "/phone-service.asmx",
                this.settings.getServerAddress() + "/phone-service/VerifyUDID", envelope);
        this.activity.logIt("VerifyUDID AppId: '" + this.paymentIdentifier + "', AndroidId: '" + this.androidId + "'");
        AppUtil.log("### xmlResp = " + xmlResp);

        String paymentId = "";

        final String KEY_PAYMENT_IDENTIFIER = "PAYMENT_IDENTIFIER";
        final String KEY_STATUS = "STATUS";
        String statuses = "";
        String unlocked = "";

        try {
            final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

            factory.setNamespaceAware(true);
            final XmlPullParser xpp = factory.newPullParser();
            xpp.setInput(new StringReader(xmlResp));

            int eventType = xpp.getEventType();

            // Records which element the next text belongs to: 0 for none, 1 for
            // PAYMENT_IDENTIFIER, 2 for STATUS. It is set on start tags and is not cleared on end
            // tags.
            int textInside = 0;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    textInside = 0;
                }
                else if (eventType == XmlPullParser.START_TAG) {
                    // With namespace awareness on, getName returns the local name, so the tags
                    // match whatever prefix the reply uses.
                    final String tagName = xpp.getName();
                    if (tagName.equals(KEY_PAYMENT_IDENTIFIER)) {
                        textInside = 1;
                    }
                    else if (tagName.equals(KEY_STATUS)) {
                        textInside = 2;
                    }
                }
                else if (eventType == XmlPullParser.TEXT) {
                    switch (textInside) {
                        case 1:
                            // The latest identifier is kept and paired with each STATUS that
                            // follows it, so the reply must give an identifier before its status.
                            paymentId = xpp.getText();
                            break;

                        case 2:
                            final String status = xpp.getText();

                            if (statuses.length() > 0) {
                                statuses += ",";
                            }

                            // For example, identifier A with status 1 followed by B with status 0
                            // gives statuses 'A 1,B 0' for the log and unlocked 'A', which is
                            // returned as [A].
                            final String prodTitle = ((paymentId + " " + status).trim());
                            statuses += prodTitle;

                            if (status.equals("1")) {
                                if (unlocked.length() > 0) {
                                    unlocked += ",";
                                }

                                unlocked += paymentId;
                            }
                            break;
                    }
                }
                eventType = xpp.next();
            }
        }
        catch (final XmlPullParserException e) {

        }
        catch (final IOException e) {

        }

        this.activity.logIt("VerifyUDID Result: '" + statuses + "'");

        return unlocked.split(",");
    }
}

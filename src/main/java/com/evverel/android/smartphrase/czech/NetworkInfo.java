/*
 * Asks the phone service for this device's IP and DNS values with a SOAP 1.2 GetIp call and
 * returns both. The envelope, the endpoint and the action URL are all built from the AppUtil
 * server address. The reply is read with a namespace-aware pull parser, and each step is logged to
 * the activity. Parse and I/O errors are swallowed, so a value stays "N/A" when its element is
 * missing or the reply cannot be read.
 */
package com.evverel.android.smartphrase.czech;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class NetworkInfo
{
  protected AppUtil settings;
  protected MyActivity activity;
  
  public NetworkInfo(MyActivity activity)
  {
    this.settings = AppUtil.getInstance();
    this.activity = activity;
  }
  
  public final String[] getLocalAddresses()
  {
    // The server address also serves as the namespace of the GetIp element.
    String envelope = String.format("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<soap12:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\">\n<soap12:Body>\n<GetIp xmlns=\"%s/phone-service/phone-service/\" />\n</soap12:Body>\n</soap12:Envelope>", this.settings.getServerAddress());
    
    AppUtil.log("### envelope = " + envelope);
    // The first argument is the ".asmx" endpoint and the second is the action URL, both built from
    // the same server address.
    String response = AssetFileUtils.postSoap(this.settings
      .getServerAddress() + "/phone-service.asmx", this.settings
      .getServerAddress() + "/phone-service/GetIp", envelope);
    
    this.activity.logIt("GetIp...");
    AppUtil.log("### xmlResp = " + response);
    // These defaults are returned for any field that the parse never reaches.
    String ip = "N/A";
    String dns = "N/A";
    
    try {
      XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
      factory.setNamespaceAware(true);
      XmlPullParser parser = factory.newPullParser();
      parser.setInput(new StringReader(response));
      
      // 1 while inside <IP>, 2 while inside <DNS>
      int field = 0;
      for (int eventType = parser.getEventType(); 
            eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
        if (eventType == XmlPullParser.START_DOCUMENT) {
          field = 0;
        } else if (eventType == XmlPullParser.START_TAG) {
          String name = parser.getName();
          // Because the factory is namespace-aware, getName returns the local name, so a prefixed
          // IP or DNS element still matches.
          if (name.equals("IP")) {
            field = 1;
          } else if (name.equals("DNS")) {
            field = 2;
          }
        } else if (eventType == XmlPullParser.END_TAG) {
          field = 0;
        } else if (eventType == XmlPullParser.TEXT) {
          // Text is stored only inside a matched tag, since each end tag clears field.
          switch (field) {
          case 1: 
            // If the element occurs more than once, or its text comes as several events, the last
            // text seen wins.
            ip = parser.getText();
            break;
          case 2: 
            dns = parser.getText();
            break;
          default:
            break;
          }
        }
      }
    }
    catch (XmlPullParserException e) {}catch (IOException e) {}
    
    this.activity.logIt("GetIp Result: '" + ip + "' '" + dns + "'");
    // Index 0 holds the IP text and index 1 the DNS text.
    return new String[] { ip, dns };
  }
}

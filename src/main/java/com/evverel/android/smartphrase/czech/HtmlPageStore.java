/*
 * Stores HTML pages as files named after a key, with ".html" added, in the app's private "html"
 * directory. save wraps a text fragment in a page that declares UTF-8 and writes it to that file,
 * and getUrl returns a file URL for the same key.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

public final class HtmlPageStore
{
  File dir;
  
  public HtmlPageStore(Context context)
  {
    this.dir = context.getDir("html", Context.MODE_PRIVATE);
  }
  
  private File fileFor(String key) {
    return new File(this.dir, key + ".html");
  }
  
  public final String getUrl(String key) {
    File f = fileFor(key);
    String url = null;
    try {
      // The file is not checked for existence, so a key that was never saved still yields a URL;
      // the result is null only when the conversion throws.
      url = f.toURL().toString();
    }
    catch (MalformedURLException e) {}
    
    return url;
  }
  
  public final void save(String key, String text) {
    // The text is inserted as given, with no escaping, after the head element inside body.
    String page = "<html><body>\n<head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\"></head>\n" + text + "</body></html>\n";
    
    try
    {
      File f = fileFor(key);
      FileOutputStream fout = new FileOutputStream(f);
      fout.write(page.getBytes());
      fout.close();
    } catch (IOException e) {}
  }
}

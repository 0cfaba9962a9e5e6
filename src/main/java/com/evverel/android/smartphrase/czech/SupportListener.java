/*
 * Builds a support email when the view is clicked and opens a chooser for it. The recipient is a
 * fixed support address, and the subject and opening text come from the about screen's strings.
 * The app info file from writeAppInfo, if it exists, and every file in the activity's log
 * directory are attached as file URIs when storage is mounted; otherwise their lines are appended
 * to the body. After the chooser starts, attached files other than the current log file are marked
 * for deletion on exit.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

final class SupportListener
  implements View.OnClickListener {
  final ImpAbout about;
  private final MyActivity activity;
  
  SupportListener(ImpAbout about, MyActivity activity)
  {
    this.about = about;
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
    // fromHtml turns the stored HTML text into plain text, and the two CRLF pairs separate it from
    // whatever is appended next.
    String body = Html.fromHtml(this.about.strings.getText("ANMailSendCommentText")) + "\r\n\r\n";
    
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@app.example" });
    
    intent.putExtra(Intent.EXTRA_SUBJECT, this.about.strings
      .getText("ANMailSendCommentSubject"));
    
    ArrayList<Uri> attachments = new ArrayList<Uri>();
    File logDir = this.activity.getLogDir();
    
    // writeAppInfo returns a path, and the file is used only if it exists there.
    File infoFile = new File(this.about.writeAppInfo());
    if (infoFile.exists()) {
      if (this.activity.isStorageMounted()) {
        attachments.add(Uri.fromFile(infoFile));
      }
      else {
        // no attachments possible: put the file contents into the text
        String text = body + "\n" + "\n" + "\n" + "*** fileinfo ***" + "\n";
        try
        {
          InputStream fin = new FileInputStream(infoFile);
          BufferedReader buf = new BufferedReader(new InputStreamReader(fin));
          
          String sLine = null;
          for (;;)
          {
            sLine = buf.readLine();
            if (sLine == null) {
              buf.close();
              fin.close();
              break;
            }
            text = text + "\n" + sLine;
          }
        } catch (IOException e) {}
        
        // The "logs" header is written only in this unmounted branch, ahead of the log lines
        // appended below.
        body = text + "\n" + "\n" + "\n" + "*** logs ***" + "\n";
      }
    }
    
    // Each log file follows the same mounted check. When storage is not mounted its lines are
    // appended to the body, and a read error on one file is ignored so the next file is still
    // tried.
    for (String name : logDir.list()) {
      File logFile = new File(logDir + "/" + name);
      
      if (this.activity.isStorageMounted()) {
        attachments.add(Uri.fromFile(logFile));
      }
      else {
        try {
          InputStream fin = new FileInputStream(logFile);
          BufferedReader buf = new BufferedReader(new InputStreamReader(fin));
          
          String sLine = null;
          for (;;)
          {
            sLine = buf.readLine();
            if (sLine == null) {
              buf.close();
              fin.close();
              break;
            }
            body = body + "\n" + sLine;
          }
        } catch (IOException e) {}
      }
    }
    intent.putExtra(Intent.EXTRA_TEXT, body);
    // Attachments are added only when storage is mounted, matching the branches that filled the
    // list.
    if (this.activity.isStorageMounted()) {
      intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);
    }
    
    this.about.startActivity(Intent.createChooser(intent, this.about.strings.getText("ANMailSendComment")));
    
    // attached copies are removed later, the current log file is kept
    String logPath = this.activity.getLogFile().getPath();
    for (Uri uri : attachments) {
      String path = uri.getPath();
      
      if (path != null) {
        File file = new File(path);
        // compareTo returns zero only for identical paths, so the current log file is kept;
        // deleteOnExit removes the others only when the VM exits normally.
        if ((file.exists()) && (logPath.compareTo(path) != 0)) {
          file.deleteOnExit();
        }
      }
    }
  }
}

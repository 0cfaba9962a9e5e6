/*
 * Builds a plain-text ACTION_SEND intent on click, taking its subject, body and chooser title by
 * key from the about screen's strings, and starts the chooser from that screen.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Intent;
import android.text.Html;
import android.view.View;

/**
 * Opens a mail chooser with a note that tells a friend about the app.
 */
final class InformFriendListener
  implements View.OnClickListener {
  final ImpAbout about;
  
  InformFriendListener(ImpAbout about)
  {
    this.about = about;
  }
  
  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, this.about.strings.getText("ANMailInformFriendSubject"));
    // Html.fromHtml drops the body's markup, and toString keeps only the plain text that the
    // text/plain type calls for.
    intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(this.about.strings.getText("ANMailInformFriendText")).toString());
    
    this.about.startActivity(Intent.createChooser(intent, this.about.strings.getText("ANMailInformFriend")));
  }
}

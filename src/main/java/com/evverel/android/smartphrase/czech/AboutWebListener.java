/*
 * Clicking the bound view opens the address stored under the "ANAppWeb" text key, by starting a
 * view intent through the about screen.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AboutWebListener
  implements View.OnClickListener
{
  final ImpAbout about;
  
  AboutWebListener(ImpAbout about)
  {
    this.about = about;
  }
  
  @Override
  public final void onClick(View view) {
    String url = this.about.strings.getText("ANAppWeb");
    
    this.about.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }
}

/*
 * Clicking the bound view selects stream "M" on the karaoke screen, passing true to setStream,
 * then closes its stream choice dialog.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;

final class ChoiceMClickListener
  implements View.OnClickListener
{
  final ImpKaraoke karaoke;
  
  ChoiceMClickListener(ImpKaraoke karaoke)
  {
    this.karaoke = karaoke;
  }
  
  @Override
  public final void onClick(View view) {
    this.karaoke.setStream("M", true);
    this.karaoke.streamDialog.dismiss();
  }
}

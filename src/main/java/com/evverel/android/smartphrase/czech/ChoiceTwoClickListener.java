/*
 * Clicking the bound view selects stream "2" on the karaoke screen, passing true to setStream,
 * then closes its stream choice dialog.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;

final class ChoiceTwoClickListener
  implements View.OnClickListener
{
  final ImpKaraoke karaoke;
  
  ChoiceTwoClickListener(ImpKaraoke karaoke)
  {
    this.karaoke = karaoke;
  }
  
  @Override
  public final void onClick(View view) {
    this.karaoke.setStream("2", true);
    this.karaoke.streamDialog.dismiss();
  }
}

/*
 * Clicking the bound view selects stream "A" on the karaoke screen, passing true to setStream,
 * then closes its stream choice dialog.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;

final class ChoiceAClickListener
  implements View.OnClickListener
{
  final ImpKaraoke karaoke;
  
  ChoiceAClickListener(ImpKaraoke karaoke)
  {
    this.karaoke = karaoke;
  }
  
  @Override
  public final void onClick(View view) {
    this.karaoke.setStream("A", true);
    this.karaoke.streamDialog.dismiss();
  }
}

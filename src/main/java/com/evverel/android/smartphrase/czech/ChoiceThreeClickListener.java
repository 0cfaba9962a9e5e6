/*
 * Clicking the bound view selects stream "3" on the karaoke screen, passing true to setStream,
 * then closes its stream choice dialog.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;

final class ChoiceThreeClickListener
  implements View.OnClickListener
{
  final ImpKaraoke karaoke;
  
  ChoiceThreeClickListener(ImpKaraoke karaoke)
  {
    this.karaoke = karaoke;
  }
  
  @Override
  public final void onClick(View view) {
    this.karaoke.setStream("3", true);
    this.karaoke.streamDialog.dismiss();
  }
}

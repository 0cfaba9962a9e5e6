/*
 * Clicking the bound view closes the karaoke screen's stream choice dialog without calling
 * setStream, so no stream is chosen.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;

final class DismissListener
  implements View.OnClickListener
{
  final ImpKaraoke karaoke;
  
  DismissListener(ImpKaraoke karaoke)
  {
    this.karaoke = karaoke;
  }
  
  @Override
  public final void onClick(View view) {
    this.karaoke.streamDialog.dismiss();
  }
}

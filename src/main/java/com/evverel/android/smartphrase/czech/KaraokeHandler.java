/*
 * Receives messages on the looper of the thread that created the handler and forwards them to the
 * karaoke screen, which it holds for its whole life.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;

final class KaraokeHandler
  extends Handler
{
  final ImpKaraoke karaoke;
  
  KaraokeHandler(ImpKaraoke karaoke)
  {
    this.karaoke = karaoke;
  }
  
  @Override
  public final void handleMessage(Message m)
  {
    // Only message 1 is handled: it shows the not-enough-space dialog.
    switch (m.what) {
    case 1: 
      this.karaoke.showNotEnoughSpaceDialog();
      break;
    default:
      break;
    }
  }
}

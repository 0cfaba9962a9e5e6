/*
 * When playback completes, adds the time since the karaoke screen's recorded play start to the
 * settings' play total, if a start was set, and then resets the start.
 */
package com.evverel.android.smartphrase.czech;

import android.media.MediaPlayer;

final class PlaybackCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final ImpKaraoke karaoke;
  
  PlaybackCompletionListener(ImpKaraoke karaoke)
  {
    this.karaoke = karaoke;
  }
  
  @Override
  public final void onCompletion(MediaPlayer mplayer) {
    if (this.karaoke.playStartTime > 0L) {
      this.karaoke.settings.addPlayTime(System.currentTimeMillis() - this.karaoke.playStartTime);
    }
    this.karaoke.resetPlayStart();
  }
}

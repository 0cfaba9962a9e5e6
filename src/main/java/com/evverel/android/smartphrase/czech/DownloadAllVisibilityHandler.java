/*
 * Debounces refreshes of the activity's download-all visibility, running the update on this
 * handler's thread one second after the most recent request.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;

final class DownloadAllVisibilityHandler extends Handler {
    final ActDownload activity;

    DownloadAllVisibilityHandler(final ActDownload activity) {
        this.activity = activity;
    }

    public final void scheduleUpdate() {
        // Cancelling the pending message restarts the one-second wait, so a burst of calls yields
        // one update.
        this.removeMessages(0);
        this.sendMessageDelayed(obtainMessage(0), 1000);
    }

    @Override
    public final void handleMessage(final Message msg) {
        this.activity.updateDownloadAllVisibility();
    }
}

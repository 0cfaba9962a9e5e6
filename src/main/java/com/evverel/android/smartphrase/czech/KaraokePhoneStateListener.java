/*
 * Forwards call-state changes to ActKaraoke's karaokeController and discards the phone number the
 * platform supplies.
 */
package com.evverel.android.smartphrase.czech;

import android.telephony.PhoneStateListener;

final class KaraokePhoneStateListener extends PhoneStateListener {
    final ActKaraoke activity;

    KaraokePhoneStateListener(final ActKaraoke activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallStateChanged(final int state, final String ignored) {
        this.activity.karaokeController.onPhoneStateChanged(state);
    }
}

/*
 * Forwards telephony call-state changes on ActDualPanelSentences to its karaokeController; the
 * phone number argument is ignored.
 */
package com.evverel.android.smartphrase.czech;

import android.telephony.PhoneStateListener;

final class DualPanelSentencesPhoneStateListener extends PhoneStateListener {
    final ActDualPanelSentences activity;

    DualPanelSentencesPhoneStateListener(final ActDualPanelSentences activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallStateChanged(final int state, final String ignored) {
        this.activity.karaokeController.onPhoneStateChanged(state);
    }
}

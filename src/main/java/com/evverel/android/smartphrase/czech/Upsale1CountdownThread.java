/*
 * Counts down the activity's countdown seconds. About every 10 ms it posts text5, with %sec%
 * replaced by the seconds left, to ActUpsale1.messageHandler. At the end it posts an arg1 1
 * message and finishes the activity.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Message;

final class Upsale1CountdownThread extends Thread {
    final ActUpsale1 activity;

    Upsale1CountdownThread(final ActUpsale1 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Long secondsLeft = 0L;
        final Long endTime = System.currentTimeMillis() + 1000 * this.activity.countdown;
        while (endTime >= System.currentTimeMillis()) {
            // The remaining time is rounded up: 2,999 ms left shows 3, 1,000 ms shows 2, and 0 ms
            // still shows 1, so the text never reads 0.
            secondsLeft = ((endTime - System.currentTimeMillis()) / 1000) + 1;
            final String sText = this.activity.text5.replace("%sec%", secondsLeft.toString());
            final Message m = new Message();
            m.obj = sText;
            ActUpsale1.messageHandler.sendMessage(m);
            try {
                Thread.sleep(10);
            }
            catch (final InterruptedException e) {
                // An interrupt is only printed, and the loop keeps running until the end time.
                e.printStackTrace();
            }
        }
        final Message m = new Message();
        // An arg1 of 1 marks the end of the countdown; the earlier messages carry their text in
        // obj instead.
        m.arg1 = 1;
        ActUpsale1.messageHandler.sendMessage(m);

        this.activity.finish();
    }
}

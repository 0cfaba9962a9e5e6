package com.evverel.android.smartphrase.czech;

import android.os.Message;

final class Upsale1CountdownThread extends Thread {
    final ActUpsale1 activity;

    Upsale1CountdownThread(final ActUpsale1 activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Long timerValueMillis = 0L;
        final Long endTime = System.currentTimeMillis() + 1000 * this.activity.countdown;
        while (endTime >= System.currentTimeMillis()) {
            timerValueMillis = ((endTime - System.currentTimeMillis()) / 1000) + 1;
            final String sText = this.activity.text5.replace("%sec%", timerValueMillis.toString());
            final Message m = new Message();
            m.obj = sText;
            ActUpsale1.messageHandler.sendMessage(m);
            try {
                Thread.sleep(10);
            }
            catch (final InterruptedException e) {
                e.printStackTrace();
            }
        }
        final Message m = new Message();
        m.arg1 = 1;
        ActUpsale1.messageHandler.sendMessage(m);

        this.activity.finish();
    }
}

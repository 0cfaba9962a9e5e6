package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

final class Upsale1MessageHandler extends Handler {

    @Override
    public final void handleMessage(final Message msg) {
        if (msg.arg1 == 1) {
            ActUpsale1.countdownThread = null; // thread is finished so set it to null to indicate that
        }
        else {
            ActUpsale1.text5View.setText(Html.fromHtml((String) msg.obj));
        }
    }
}

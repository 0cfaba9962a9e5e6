/*
 * Debounces button updates: each schedule call drops any pending message and posts a new one, so
 * updateButtons runs once, a second after the last call.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;

final class DelayedActionHandler extends Handler
{
	final ImpSentences sentences;

    DelayedActionHandler(ImpSentences sentences)
    {
        super();
        this.sentences = sentences;
    }

    public final void schedule()
    {
        removeMessages(0);
        sendMessageDelayed(obtainMessage(0), 1000L);
    }

    @Override
    public final void handleMessage(Message message)
    {
        sentences.updateButtons();
    }
}

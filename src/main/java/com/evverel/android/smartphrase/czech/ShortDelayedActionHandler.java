/*
 * Debounces selection refresh: each schedule call removes any pending message and posts another,
 * so refreshSelection runs once, half a second after the last call.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;

final class ShortDelayedActionHandler extends Handler
{
	final ImpSentences sentences;

    ShortDelayedActionHandler(ImpSentences sentences)
    {
        super();
        this.sentences = sentences;
    }

    public final void schedule()
    {
        removeMessages(0);
        sendMessageDelayed(obtainMessage(0), 500L);
    }

    @Override
    public final void handleMessage(Message message)
    {
        sentences.refreshSelection();
    }
}

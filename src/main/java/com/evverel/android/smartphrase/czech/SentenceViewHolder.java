/*
 * Caches the row layout, text and go views of one sentence row so that getView does not look them
 * up again.
 */
package com.evverel.android.smartphrase.czech;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class SentenceViewHolder {
    final SentenceAdapter adapter;
    RelativeLayout row;
    TextView text;
    TextView goButton;

    SentenceViewHolder(SentenceAdapter sentenceAdapter)
    {
        super();
        adapter = sentenceAdapter;
    }
}

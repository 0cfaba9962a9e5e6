/*
 * Forwards taps on a sentence list row to the activity's sentence controller, passing the row view
 * and its id.
 */
package com.evverel.android.smartphrase.czech;

import android.view.View;
import android.widget.AdapterView;

final class SentenceItemClickListener implements AdapterView.OnItemClickListener {
    final ActSentences activity;

    SentenceItemClickListener(final ActSentences activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> a, final View v, final int position, final long id) {
        // The row id, not the position, is what reaches the controller.
        this.activity.sentencesController.onSentenceClick(v, id);
    }
}

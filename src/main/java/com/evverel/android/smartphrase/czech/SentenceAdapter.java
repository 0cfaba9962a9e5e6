/*
 * List adapter over the sentence map of ImpSentences, with one row per entry showing the sentence
 * text. The text colour shows whether a sentence is selected, and in dual-panel mode the row at
 * selectedPosition gets a highlight background. Row views are reused through a SentenceViewHolder
 * kept in the row's tag.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evverel.android.smartphrase.english.R;

final class SentenceAdapter extends BaseAdapter {
    final ImpSentences sentences;
    private LayoutInflater inflater;

    public SentenceAdapter(ImpSentences impSentences, Context context) {
        super();
        sentences = impSentences;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount()
    {
        // getView looks up keys 1 through this size, so the map needs an entry for each of them.
        return sentences.sentenceMap.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return position;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        SentenceViewHolder sentenceViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_sentence, null);
            sentenceViewHolder = new SentenceViewHolder(this);
            sentenceViewHolder.row = (RelativeLayout) convertView.findViewById(R.id.llRow1);
            sentenceViewHolder.text = (TextView) convertView.findViewById(R.id.tvText);
            sentenceViewHolder.goButton = (TextView) convertView.findViewById(R.id.tvGo);
            convertView.setTag(sentenceViewHolder);
        } else {
            sentenceViewHolder = (SentenceViewHolder) convertView.getTag();
        }
        // sentences are keyed from 1
        PackageSounds packageSounds = (PackageSounds) sentences.sentenceMap.get((long) (position + 1));
        // Pipes inside the text are shown as spaces, so a|b reads as a b.
        sentenceViewHolder.text.setText(packageSounds.getText1().replace("|", " "));
        // Selected sentences use the normal text colour on both the text and the go button; all
        // others use the disabled colour.
        if (packageSounds.isSelected()) {
            sentenceViewHolder.text.setTextColor(sentences.getResources().getColor(R.color.list_item_txt));
            sentenceViewHolder.goButton.setTextColor(sentences.getResources().getColor(R.color.list_item_txt));
        } else {
            sentenceViewHolder.text.setTextColor(sentences.getResources().getColor(R.color.list_item_txt_disabled));
            sentenceViewHolder.goButton.setTextColor(sentences.getResources().getColor(R.color.list_item_txt_disabled));
        }
        // The highlight is only drawn when isDualPanel() is true; otherwise even the selected row
        // stays transparent.
        if (sentences.settings.isDualPanel() && sentences.selectedPosition == position) {
            convertView.setBackgroundColor(sentences.getResources().getColor(R.color.karaoke_highlight_bg));
        } else {
            // Every other row is reset to transparent, so a recycled view does not carry an old
            // highlight.
            convertView.setBackgroundColor(sentences.getResources().getColor(R.color.transp));
        }
        return convertView;
    }
}

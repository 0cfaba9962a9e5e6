package com.evverel.android.smartphrase.czech;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evverel.android.smartphrase.english.R;

/**
 * Vertical row with a titled line and, only when isHighlight3() is true, a second subtitle line.
 */
public final class TwoLineRowView extends LinearLayout
{
    protected AppUtil helper = AppUtil.getInstance();
    LinearLayout titleRow;
    TextView titleView;
    LinearLayout subtitleRow;
    TextView subtitleView;
	private boolean enabled;

    public TwoLineRowView(Context context, String title, String subtitle, boolean flag, int padding)
    {
        super(context);
        // 1 is LinearLayout.VERTICAL, stacking title above subtitle.
        super.setOrientation(1);
        enabled = flag;
        titleRow = new LinearLayout(context);
        super.addView(titleRow);
        // Params are read back after addView, which is what gives them their LinearLayout type for
        // the cast.
        android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams)titleRow.getLayoutParams();
        // -1 is MATCH_PARENT, so each row and text spans the full width.
        layoutparams.width = -1;
        titleRow.setLayoutParams(layoutparams);
        titleView = new TextView(titleRow.getContext());
        titleView.setText(title);
        titleRow.addView(titleView);
        titleView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
        // Colour is set after the text appearance, which would otherwise reset it.
        applyTextColor(titleView);
        android.widget.LinearLayout.LayoutParams layoutparams2 = (android.widget.LinearLayout.LayoutParams)titleView.getLayoutParams();
        layoutparams2.width = -1;
        titleView.setLayoutParams(layoutparams2);
        // Stays null unless the subtitle line is built; the padding code below depends on that
        // check.
        subtitleRow = null;
        if (helper.isHighlight3())
        {
            subtitleRow = new LinearLayout(context);
            super.addView(subtitleRow);
            android.widget.LinearLayout.LayoutParams layoutparams1 = (android.widget.LinearLayout.LayoutParams)subtitleRow.getLayoutParams();
            layoutparams1.width = -1;
            subtitleRow.setLayoutParams(layoutparams1);
            subtitleView = new TextView(subtitleRow.getContext());
            subtitleView.setText(subtitle);
            subtitleRow.addView(subtitleView);
            subtitleView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
            applyTextColor(subtitleView);
            android.widget.LinearLayout.LayoutParams layoutparams3 = (android.widget.LinearLayout.LayoutParams)subtitleView.getLayoutParams();
            layoutparams3.width = -1;
            subtitleView.setLayoutParams(layoutparams3);
        }
        // Only the title row gets the background drawable; both rows get the same padding.
        titleRow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_karaoke));
        titleRow.setPadding(padding, padding, padding, padding);
        if (subtitleRow != null)
            subtitleRow.setPadding(padding, padding, padding, padding);
    }

    /**
     * Marks the piece being played: the first line when isHighlight1() is true, the second line
     * when isHighlight2() is true.
     */
    public final void setHighlighted(boolean on) {
        int color = getResources().getColor(on ? R.color.karaoke_highlight_bg : R.color.transp);
        if (helper.isHighlight1())
            titleView.setBackgroundColor(color);
        if (subtitleView != null && helper.isHighlight2())
            subtitleView.setBackgroundColor(color);
    }

    /**
     * Uses the enabled flag, so it must be set before this is called in the constructor.
     */
    private void applyTextColor(TextView textView) {
        if (enabled)
            textView.setTextColor(getResources().getColor(R.color.list_item_txt));
        else
            textView.setTextColor(getResources().getColor(R.color.list_item_txt_disabled));
    }
}

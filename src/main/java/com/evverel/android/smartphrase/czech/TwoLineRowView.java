/*
 * Vertical row view with a title line and, only when isHighlight3 is true at construction, a
 * subtitle line beneath it. Both texts use the medium text style and a colour set by the enabled
 * flag. The title row gets the shape_karaoke background, and both rows get the given padding.
 * setHighlighted later colours the lines' backgrounds according to the highlight settings.
 */
package com.evverel.android.smartphrase.czech;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evverel.android.smartphrase.english.R;

public final class TwoLineRowView extends LinearLayout
{
    protected AppUtil helper = AppUtil.getInstance();
    LinearLayout titleRow;
    TextView titleView;
    LinearLayout subtitleRow;
    TextView subtitleView;
	private boolean enabled;

    public TwoLineRowView(Context context, String title, String subtitle, boolean enabled, int padding)
    {
        super(context);
        // Stacks title above subtitle.
        super.setOrientation(VERTICAL);
        this.enabled = enabled;
        titleRow = new LinearLayout(context);
        super.addView(titleRow);
        // The layout params are read after addView because the parent supplies default params when
        // the view is added; before that, getLayoutParams returns null.
        LayoutParams titleRowParams = (LayoutParams)titleRow.getLayoutParams();
        // Each row and text spans the full width.
        titleRowParams.width = LayoutParams.MATCH_PARENT;
        titleRow.setLayoutParams(titleRowParams);
        titleView = new TextView(titleRow.getContext());
        titleView.setText(title);
        titleRow.addView(titleView);
        // The text appearance is applied before the colour, because the style's own text colour
        // would otherwise replace it.
        titleView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
        applyTextColor(titleView);
        LayoutParams titleViewParams = (LayoutParams)titleView.getLayoutParams();
        titleViewParams.width = LayoutParams.MATCH_PARENT;
        titleView.setLayoutParams(titleViewParams);
        // subtitleRow stays null when the third highlight setting is off, and subtitleView is then
        // never created.
        subtitleRow = null;
        if (helper.isHighlight3())
        {
            subtitleRow = new LinearLayout(context);
            super.addView(subtitleRow);
            LayoutParams subtitleRowParams = (LayoutParams)subtitleRow.getLayoutParams();
            subtitleRowParams.width = LayoutParams.MATCH_PARENT;
            subtitleRow.setLayoutParams(subtitleRowParams);
            subtitleView = new TextView(subtitleRow.getContext());
            subtitleView.setText(subtitle);
            subtitleRow.addView(subtitleView);
            subtitleView.setTextAppearance(context, android.R.style.TextAppearance_Medium);
            applyTextColor(subtitleView);
            LayoutParams subtitleViewParams = (LayoutParams)subtitleView.getLayoutParams();
            subtitleViewParams.width = LayoutParams.MATCH_PARENT;
            subtitleView.setLayoutParams(subtitleViewParams);
        }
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
        // A true argument picks the highlight colour and false picks the transparent one, so
        // calling with false clears a highlight.
        int color = getResources().getColor(on ? R.color.karaoke_highlight_bg : R.color.transp);
        if (helper.isHighlight1())
            titleView.setBackgroundColor(color);
        // The null check covers rows built without a subtitle.
        if (subtitleView != null && helper.isHighlight2())
            subtitleView.setBackgroundColor(color);
    }

    private void applyTextColor(TextView textView) {
        // The enabled flag picks either the normal or the disabled list text colour.
        if (enabled)
            textView.setTextColor(getResources().getColor(R.color.list_item_txt));
        else
            textView.setTextColor(getResources().getColor(R.color.list_item_txt_disabled));
    }
}

/*
 * Dialog button listener that finishes the activity only when finishOnClick is true; the
 * constructor sets it to false and nothing here changes it.
 */
package com.evverel.android.smartphrase.czech;

import android.content.DialogInterface;

final class FinishActivityListener
    implements DialogInterface.OnClickListener
{
	final MyActivity activity;
	private final boolean finishOnClick;

    FinishActivityListener(MyActivity activity)
    {
        super();
        this.activity = activity;
        finishOnClick = false;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if (finishOnClick)
            activity.finish();
    }
}

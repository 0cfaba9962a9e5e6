package com.evverel.android.smartphrase.czech;

import android.content.DialogInterface;

/**
 * Dialog button handler; finishOnClick is always false, so clicking never closes the activity.
 */
final class FinishActivityListener
    implements DialogInterface.OnClickListener
{
	final MyActivity activity;
	private final boolean finishOnClick;

    FinishActivityListener(MyActivity myactivity)
    {
        super();
        activity = myactivity;
        finishOnClick = false;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if (finishOnClick)
            activity.finish();
    }
}

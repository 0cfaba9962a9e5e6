/*
 * Turns billing error code 1 into an error dialog on the activity; other codes are ignored.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.evverel.android.smartphrase.english.R;

final class BillingErrorHandler extends Handler
{
	final MyActivity activity;

    BillingErrorHandler(MyActivity myactivity)
    {
        super();
        activity = myactivity;
    }

    @Override
	public final void handleMessage(Message message)
	{
        switch (message.what)
        {
        case 1:
            // The text is looked up in the activity's string table under this key, with the
            // gp_error resource passed as the default, and its HTML markup is reduced to plain
            // text.
            String s = Html.fromHtml(activity.strings.getOrAddText("ANBillingGPIsNotReady",
                    activity.getString(R.string.gp_error))).toString();
            activity.showErrorDialog(s);
            break;
        }
    }
}

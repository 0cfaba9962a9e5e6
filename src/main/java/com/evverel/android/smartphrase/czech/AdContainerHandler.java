/*
 * Shows or hides the ads in the activity's ad container according to a message code. It remembers
 * the last code so that a repeated code does nothing.
 */
package com.evverel.android.smartphrase.czech;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.evverel.android.smartphrase.english.R;

final class AdContainerHandler extends Handler
{
	final MyActivity activity;
    int lastWhat;

    AdContainerHandler(MyActivity activity)
    {
        super();
        lastWhat = 0;
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        // A code equal to lastWhat is ignored, so sending 2 twice sets the ads up only once;
        // starting from lastWhat 0, a message 0 is dropped here.
        if (message.what == lastWhat)
            return;
        activity.rootLayout = (RelativeLayout)activity.findViewById(R.id.adViewContainer);
        // 0 clears the ads and then re-applies the previous state
        if (message.what == 0)
        {
            // With lastWhat 2, a message 0 becomes 2, clears the container, and case 2 then sets
            // the ads up again.
            message.what = lastWhat;
            AppUtil.clearAds(activity.rootLayout);
        }
        lastWhat = message.what;
        switch (message.what)
        {
        case 1:
            if (activity.core.isSalesFirst())
                activity.core.setupAds(activity.rootLayout);
            else
                AppUtil.clearAds(activity.rootLayout);
            break;

        case 2:
            activity.core.setupAds(activity.rootLayout);
            break;

        case 3:
            AppUtil.clearAds(activity.rootLayout);
            break;

        default:
            break;
        }
    }
}

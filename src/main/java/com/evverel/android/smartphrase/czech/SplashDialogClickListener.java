/*
 * Serves as the Close button of SplashHandler's low-space dialog; any click finishes ActSplash
 * through the handler's activity reference.
 */
package com.evverel.android.smartphrase.czech;

import android.content.DialogInterface;

final class SplashDialogClickListener implements DialogInterface.OnClickListener {
    final SplashHandler handler;

    SplashDialogClickListener(final SplashHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        this.handler.activity.finish();
    }
}

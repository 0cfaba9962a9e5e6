package com.evverel.android.smartphrase.czech;

import android.content.DialogInterface;

final class SplashDialogClickListener implements DialogInterface.OnClickListener {
    final SplashHandler handler;

    SplashDialogClickListener(final SplashHandler splashhandler) {
        this.handler = splashhandler;
    }

    @Override
    public final void onClick(final DialogInterface d, final int arg1) {
        this.handler.activity.finish();
    }
}

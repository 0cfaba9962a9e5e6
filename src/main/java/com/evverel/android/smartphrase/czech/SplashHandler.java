/*
 * Carries out splash-screen UI steps on the handler's thread, chosen by what code. 0 opens the
 * products screen, and 1 shows a non-cancelable low-space dialog whose Close button finishes the
 * activity. 256 swaps the base progress bar for the load bar at zero, 257 sets the load progress
 * from AssetFileUtils' shared counters, and 258 brings back the base bar. Any other code is
 * ignored.
 */
package com.evverel.android.smartphrase.czech;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

final class SplashHandler extends Handler {
    final ActSplash activity;

    SplashHandler(final ActSplash activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
        case 0:
            ActSplash.startProducts(this.activity);
            break;
        case 1:
            final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage(Html.fromHtml(this.activity.strings.getText("ANFirstLaunchNotEnoughSpace"))).setCancelable(false)
                    .setPositiveButton(this.activity.strings.getText("ANClose"), new SplashDialogClickListener(this));

            final AlertDialog alert = builder.create();
            alert.show();
            break;
        case 256:
            this.activity.baseProgressBar.setVisibility(View.GONE);
            this.activity.loadProgressBar.setVisibility(View.VISIBLE);
            this.activity.loadProgressBar.setProgress(0);
            break;
        case 257:
            final int maxValue = this.activity.loadProgressBar.getMax();
            // Multiplying before dividing keeps integer precision: with max 100 and 3 of 8 files
            // copied, 300 / 8 gives 37, while dividing first would give 0. totalFileCount must not
            // be zero here.
            this.activity.loadProgressBar.setProgress(maxValue * AssetFileUtils.copiedFileCount / AssetFileUtils.totalFileCount);
            break;
        case 258:
            this.activity.baseProgressBar.setVisibility(View.VISIBLE);
            this.activity.loadProgressBar.setProgress(0);
            this.activity.loadProgressBar.setVisibility(View.GONE);
            break;
        }
    }
}

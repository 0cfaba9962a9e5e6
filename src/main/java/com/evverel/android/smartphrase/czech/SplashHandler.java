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
            this.activity.onInitializationFinished();
            break;
        case 1:
            final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.hostActivity);
            builder.setMessage(Html.fromHtml(this.activity.strings.getText("ANFirstLaunchNotEnoughSpace"))).setCancelable(false)
                    .setPositiveButton(this.activity.strings.getText("ANClose"), new SplashDialogClickListener(this));

            final AlertDialog alert = builder.create();
            alert.show();
            break;
        case 256:
            this.activity.infoView.setVisibility(View.GONE);
            this.activity.progressBar.setVisibility(View.VISIBLE);
            this.activity.progressBar.setProgress(0);
            break;
        case 257:
            final int maxValue = this.activity.progressBar.getMax();
            this.activity.progressBar.setProgress(maxValue * AssetFileUtils.copiedFileCount / AssetFileUtils.totalFileCount);
            break;
        case 258:
            this.activity.infoView.setVisibility(View.VISIBLE);
            this.activity.progressBar.setProgress(0);
            this.activity.progressBar.setVisibility(View.GONE);
            break;
        }
    }
}

/*
 * Background hard reset: it cancels the splash loading task and empties shared_prefs, files and
 * the app data folder. It then clears two settings flags and tells hardResetHandler that it is
 * done.
 */
package com.evverel.android.smartphrase.czech;

import java.io.File;

final class ResetThread extends Thread
{
	final ResetConfirmListener listener;

    ResetThread(ResetConfirmListener listener)
    {
        super();
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        if (ActSplash.loadTask != null)
            ActSplash.loadTask.cancel(true);
        ImpSettings.clearDirectory(listener.settings, new File(listener.settings.activity.getFilesDir().getParent() + "/shared_prefs"));
        ImpSettings.clearDirectory(listener.settings, new File(listener.settings.activity.getFilesDir().getParent() + "/files"));
        // The parent of the files directory is the app's data folder, so this last call covers
        // whatever the two calls before it left.
        ImpSettings.clearDirectory(listener.settings, new File(listener.settings.activity.getFilesDir().getParent()));
        listener.settings.settings.setFirstTimeLaunched(false);
        listener.settings.settings.setSoundsOnSdCard(false);
        ActSplash.loadTask = null;
        listener.settings.hardResetHandler.sendEmptyMessage(0);
    }
}

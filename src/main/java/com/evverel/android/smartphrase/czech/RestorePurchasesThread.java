/*
 * Thread that runs ImpSettings.redeemVouchers for the restore listener's settings screen, off the
 * thread that handled the click.
 */
package com.evverel.android.smartphrase.czech;

final class RestorePurchasesThread
    extends Thread
{
	final RestorePurchasesListener listener;

    RestorePurchasesThread(RestorePurchasesListener restorepurchaseslistener)
    {
        super();
        listener = restorepurchaseslistener;
    }

    @Override
    public final void run()
    {
        ImpSettings.redeemVouchers(listener.settings);
    }
}

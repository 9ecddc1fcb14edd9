package com.yahoo.mobile.client.share.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by AppLockManager while screen-off locking is on: when the screen goes off, the
 * unlock time is stored and the next check uses the short lock window.
 */
final class ScreenLockBroadcastReceiver extends BroadcastReceiver {

    private final AppLockManager manager;

    ScreenLockBroadcastReceiver(AppLockManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reacts only to screen-off. The flag and the saved unlock time are read by AppLockManager
        // on its next check.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            manager.useLongTimeout = true;
            manager.saveUnlockTime();
        }
    }
}

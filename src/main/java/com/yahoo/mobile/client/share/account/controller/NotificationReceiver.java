/*
 * Forwards taps on the yes and no notification actions to AccountKeyAuthService as queued work,
 * reusing the received intent.
 */
package com.yahoo.mobile.client.share.account.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yahoo.mobile.client.share.account.controller.service.AccountKeyAuthService;

/** When user taps notification action buttons, this receiver intercepts the choice. */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if ("com.yahoo.android.account.auth.yes".equals(intent.getAction())
                || "com.yahoo.android.account.auth.no".equals(intent.getAction())) {
            // Retargeting the same intent keeps its action and extras for the queued work. Any
            // other action is ignored.
            intent.setClass(context, AccountKeyAuthService.class);
            AccountKeyAuthService.enqueueWork(context, intent);
        }
    }
}

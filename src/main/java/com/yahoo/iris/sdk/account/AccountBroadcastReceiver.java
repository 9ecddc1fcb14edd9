/*
 * Handles a broadcast by injecting its AccountController through the component found from the
 * Context, then posting refreshAccount to the controller's handler from the main thread;
 * refreshAccount asserts it runs off the main thread, so it is never called inline.
 */
package com.yahoo.iris.sdk.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yahoo.iris.sdk.injection.ComponentHolder;

public class AccountBroadcastReceiver extends BroadcastReceiver {
    AccountController controller;

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentHolder.getComponent(context).injectAccountBroadcastReceiver(this);
        final AccountController accountController = controller;
        accountController.threadChecker.get().assertMainThread();
        // Refresh on the handler's thread
        accountController.handlerProvider.get().post(accountController::refreshAccount);
    }
}

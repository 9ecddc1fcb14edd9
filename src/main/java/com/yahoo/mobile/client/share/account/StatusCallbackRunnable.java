/*
 * Hands a status string to an AccountEvents listener, then frees the manager's pendingCallback
 * slot if that listener still holds it. Other code also sets pendingCallback on the shared
 * manager, so the reset is guarded by an identity check.
 */
package com.yahoo.mobile.client.share.account;

/**
 * Delivers a status string to a listener on whatever thread runs it. success is always false here,
 * so only onStatus is ever called.
 */
public final class StatusCallbackRunnable implements Runnable {

    final AccountManager2 manager;
    final AccountEvents listener;
    final boolean success;
    final String value;

    public StatusCallbackRunnable(AccountManager2 manager, AccountEvents listener, String status) {
        this.manager = manager;
        this.listener = listener;
        this.success = false;
        this.value = status;
    }

    @Override
    public void run() {
        // With a null listener, both the delivery and the pendingCallback reset are skipped.
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onSuccess(value);
        } else {
            listener.onStatus(value);
        }
        // Clears the pending callback only if it is still this listener, so a newer pending
        // callback is kept.
        if (listener == manager.pendingCallback) {
            manager.pendingCallback = null;
        }
    }
}

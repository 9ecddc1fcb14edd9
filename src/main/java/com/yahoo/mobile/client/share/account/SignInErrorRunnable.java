/*
 * Builds a sign-in failure report as a Runnable, so the caller can post it to whatever thread or
 * handler it chooses. The manager is held only to reach its app context for the message lookup.
 */
package com.yahoo.mobile.client.share.account;

import com.yahoo.mobile.client.share.account.controller.AccountErrors;

/**
 * Posts a fixed error (code 1) to the listener with the message for that code. A null listener
 * makes it a no-op.
 */
final class SignInErrorRunnable implements Runnable {

    final AccountManager2 accountManager;
    final AccountEvents listener;
    /**
     * The same fixed code goes to both the message lookup and onError, so the text and the code
     * always agree.
     */
    final int errorCode = 1;

    SignInErrorRunnable(AccountManager2 accountManager, AccountEvents listener) {
        this.accountManager = accountManager;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            // The message is looked up when the task runs, not when it is built, so it uses the
            // app context at that moment.
            String errorMessage = AccountErrors.getErrorMessage(accountManager.appContext, errorCode);
            listener.onError(errorCode, errorMessage);
        }
    }
}

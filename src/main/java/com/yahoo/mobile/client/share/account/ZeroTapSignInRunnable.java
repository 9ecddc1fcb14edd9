/*
 * Builds a fresh SignInManager and records it in the account manager's taskMap, keyed by GUID. It
 * then hands the sign-in parameters and the caller's events to that manager's runner. run returns
 * as soon as the work is started, and results reach the caller only through the events.
 */
package com.yahoo.mobile.client.share.account;

/**
 * Starts a zero-tap sign-in for the account, using its GUID as the username.
 */
final class ZeroTapSignInRunnable implements Runnable {

    final AccountManager2 accountManager;
    final Account2 account;
    final AccountEvents events;

    ZeroTapSignInRunnable(AccountManager2 accountManager, Account2 account, AccountEvents events) {
        this.accountManager = accountManager;
        this.account = account;
        this.events = events;
    }

    @Override
    public void run() {

        SignInManager manager = new SignInManager(accountManager.appContext);
        // The manager is registered under the GUID before sign-in starts, so other code can find
        // the running task while it is in flight. A second run for the same GUID replaces the
        // entry.
        accountManager.taskMap.put(account.getGuid(), manager);

        // The builder's result is read from its params field directly. Every zero-tap run uses the
        // same remember and login-type settings, and only the GUID changes.
        SignInManager.SignInParams signInParams = new SignInManager.SignInParams.SignInParamsBuilder()
                .setUsername(account.getGuid())
                .setRememberAccount(true)
                .setLoginType(SignInManager.SignInType.ZERO_TAP.toString())
                .params;
        manager.runner.startOnExecutor(
                signInParams,
                events,
                new GateBlockRunnable(this));
    }
}

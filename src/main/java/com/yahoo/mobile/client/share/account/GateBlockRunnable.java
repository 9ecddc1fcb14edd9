/*
 * Calls block on the parent's account manager secure cookie fetch gate, then on its cookie fetch
 * gate, in that order.
 */
package com.yahoo.mobile.client.share.account;

final class GateBlockRunnable implements Runnable {

    final ZeroTapSignInRunnable parent;

    GateBlockRunnable(ZeroTapSignInRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.accountManager.secureCookieFetchGate.block();
        parent.accountManager.cookieFetchGate.block();
    }
}

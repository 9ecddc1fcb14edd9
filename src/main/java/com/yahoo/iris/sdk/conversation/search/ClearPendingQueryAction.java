package com.yahoo.iris.sdk.conversation.search;

/**
 * When hasResults emits, the pending query is cleared so a reconnect does not run it again.
 */
final class ClearPendingQueryAction implements b.a.d.d_2<Boolean> {

    private final SearchFragment fragment;

    ClearPendingQueryAction(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Boolean ignored) {
        fragment.pendingQuery = null;
    }
}

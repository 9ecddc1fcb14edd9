/*
 * Consumer of the view model's hasResults stream: any value clears the fragment's pending query,
 * so PendingQueryRunnable stops rerunning it.
 */
package com.yahoo.iris.sdk.conversation.search;

final class ClearPendingQueryAction implements io.reactivex.functions.Consumer<Boolean> {

    private final SearchFragment fragment;

    ClearPendingQueryAction(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Boolean ignored) {
        fragment.pendingQuery = null;
    }
}

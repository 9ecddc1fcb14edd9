/*
 * Debounced step queued by ConnectionStateAction that resubmits the text the user last typed, once
 * the connection is IDLE and the list is empty. updateQuery receives the state's code, so even an
 * unchanged query searches again when that code differs from the committed one.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.text.TextUtils;

import com.yahoo.iris.lib.Session;

final class PendingQueryRunnable implements Runnable {

    private final SearchFragment fragment;
    private final Session.ConnectionState state;

    PendingQueryRunnable(SearchFragment fragment, Session.ConnectionState state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public final void run() {
        // rerun a pending query once the connection is IDLE and no results are shown
        if (!TextUtils.isEmpty(fragment.pendingQuery) && state == Session.ConnectionState.IDLE &&
                (fragment.viewModel.results.get() == null || fragment.viewModel.results.get().getItemCount() == 0)) {
            fragment.viewModel.updateQuery(fragment.pendingQuery, state.code);
        }
    }
}

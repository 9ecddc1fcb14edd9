/*
 * Debounced text-change step: keeps the typed text as the pending query and commits it, with the
 * monitor's current connection code, through updateQuery, which trims and compares both.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.text.Editable;

import com.yahoo.iris.lib.Session;

final class TextChangeRunnable implements Runnable {

    private final SearchFragment fragment;
    private final Editable text;

    TextChangeRunnable(SearchFragment fragment, Editable text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        fragment.pendingQuery = text.toString();
        // The state is read when the runnable runs, not when the text changed.
        final Session.ConnectionState connectionState = fragment.connectionMonitor.getState().get();
        fragment.viewModel.updateQuery(text.toString(), connectionState.code);
    }
}

/*
 * Wraps a one-argument callback so that every call forwards the fragment's current matches items
 * instead of the incoming argument, which is ignored.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.function.Action1;

final class MatchesCallback implements Action1 {
    private final SearchStoreFragment fragment;
    private final Action1 callback;

    @Override
    @SuppressWarnings("unchecked")
    public final void call(Object o) {
        // The items are read when the call happens, not when this wrapper is built.
        callback.call(fragment.matches.items);
    }

    MatchesCallback(SearchStoreFragment fragment, Action1 callback) {
        this.fragment = fragment;
        this.callback = callback;
    }
}

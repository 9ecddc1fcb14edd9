/*
 * On each call, returns the session's continuation field as it stands at that moment, so later
 * calls see whatever the session holds then.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.conversation.search.SearchStoreFragment.MatchesSession;

final class ContinuationProvider implements Func0 {
    private final MatchesSession matches;

    @Override
    public final Object call() {
        return this.matches.continuation;
    }

    ContinuationProvider(MatchesSession matches) {
        this.matches = matches;
    }
}

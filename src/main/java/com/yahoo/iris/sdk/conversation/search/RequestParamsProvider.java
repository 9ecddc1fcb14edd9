/*
 * On each call, returns the session's requestWriter field as it stands at that moment, so a
 * request built later picks up whichever writer the session holds then.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.conversation.search.SearchStoreFragment.MatchesSession;

final class RequestParamsProvider implements Func0 {
    private final MatchesSession matches;

    @Override
    public final Object call() {
        return this.matches.requestWriter;
    }

    RequestParamsProvider(MatchesSession matches) {
        this.matches = matches;
    }
}

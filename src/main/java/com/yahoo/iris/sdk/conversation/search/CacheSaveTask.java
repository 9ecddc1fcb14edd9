package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.sdk.conversation.search.SearchFragment2.MatchesSession;

final class CacheSaveTask implements Runnable {
    private final MatchesSession fetcher;

    @Override
    public final void run() {
        // Only this session's base key is invalidated, not the keys of individual pages.
        this.fetcher.fragment.cacheProvider.get().invalidate(this.fetcher.cacheKey);
    }

    CacheSaveTask(MatchesSession fetcher) {
        this.fetcher = fetcher;
    }
}

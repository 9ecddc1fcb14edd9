package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.sdk.conversation.search.SearchStoreFragment.MatchesSession;

final class CacheSaveTask implements Runnable {
    private final MatchesSession fetcher;

    @Override
    public final void run() {
        // Every key under this session's base key is invalidated, its pages included.
        this.fetcher.fragment.cacheProvider.get().removeKeysWithPrefix(this.fetcher.cacheKey);
    }

    CacheSaveTask(MatchesSession fetcher) {
        this.fetcher = fetcher;
    }
}

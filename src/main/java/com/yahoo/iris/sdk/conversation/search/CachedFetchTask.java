/*
 * Serves one page of a paged fetch from the cache if it can. It stops early when the fetcher is
 * cancelled, then parses the entry stored under the fetcher's cache key. A non-null parse is
 * handed straight to the fetcher's fetch, and a null parse falls back to the network.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.sdk.conversation.search.SearchStoreFragment.PagedFetcher;

import org.json.JSONObject;

final class CachedFetchTask implements Runnable {
    private final PagedFetcher fetcher;

    @Override
    public final void run() {
        if (this.fetcher.cancelled.get()) return;
        JSONObject cachedResponse = SearchStoreFragment.parseJson(this.fetcher.fragment.cacheProvider.get().get(this.fetcher.cacheKey()));
        if (cachedResponse != null) {
            this.fetcher.fetch(cachedResponse);
        } else {
            // A zero delay queues NetworkFetchTask as a separate main-thread task instead of
            // running it inline.
            this.fetcher.fragment.mainThread.get().postDelayed(new NetworkFetchTask(this.fetcher), 0L);
        }
    }

    CachedFetchTask(PagedFetcher fetcher) {
        this.fetcher = fetcher;
    }
}

/*
 * Handles a successful network response. It stores the response's JSON text under the fetcher's
 * cache key, then posts a main-thread task that passes the same JSON object to the fetcher's
 * fetch.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.conversation.search.SearchStoreFragment.PagedFetcher;

import org.json.JSONObject;

final class ResponseCacheCallback implements Action1 {
    private final PagedFetcher fetcher;

    @Override
    public final void call(Object response) {
        JSONObject responseJson = (JSONObject) response;
        // Writing the cache first means a later CachedFetchTask for the same key finds this
        // response and skips the network.
        this.fetcher.fragment.cacheProvider.get().put(this.fetcher.cacheKey(), responseJson.toString());
        ResponseCacheCallback.this.fetcher.fragment.mainThread.get().postDelayed(() -> ResponseCacheCallback.this.fetcher.fetch(responseJson), 0L);
    }

    ResponseCacheCallback(PagedFetcher fetcher) {
        this.fetcher = fetcher;
    }
}

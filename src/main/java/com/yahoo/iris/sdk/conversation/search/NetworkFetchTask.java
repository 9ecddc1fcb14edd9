/*
 * Starts the network request for one page of a paged fetch, unless the fetcher is cancelled. It
 * builds a "Search" RpcRequest and stores it on the fetcher. A successful response goes to
 * ResponseCacheCallback, and errors go to the fetcher's onError.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.RpcRequest;
import com.yahoo.iris.sdk.conversation.search.SearchStoreFragment.PagedFetcher;

final class NetworkFetchTask implements Runnable {
    private final PagedFetcher fetcher;

    @Override()
    public final void run() {
        if (this.fetcher.cancelled.get()) return;
        // The fetcher's useCache flag becomes the request's summary field, and the
        // cacheKeyProvider's result is sent as the continuation. A null provider yields null,
        // which SearchRequestWriter then leaves out of the body.
        this.fetcher.request = new RpcRequest(this.fetcher.fragment.sessionProvider.get(), "Search", new SearchRequestWriter(
                this.fetcher.fragment,
                this.fetcher.limit, this.fetcher.useCache,
                this.fetcher.requestParamsProvider == null ? null : this.fetcher.requestParamsProvider.call(),
                this.fetcher.cacheKeyProvider == null ? null : this.fetcher.cacheKeyProvider.call()
        ), new ResponseCacheCallback(this.fetcher), given -> this.fetcher.onError(given));
    }

    NetworkFetchTask(PagedFetcher fetcher) {
        this.fetcher = fetcher;
    }
}

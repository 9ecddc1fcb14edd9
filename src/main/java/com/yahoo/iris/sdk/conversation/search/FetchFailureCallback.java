/*
 * Error callback for a paged fetch: unless the fetcher is cancelled, it reports the error through
 * onError and then calls finish.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.conversation.search.SearchStoreFragment.PagedFetcher;

final class FetchFailureCallback implements Action1 {
    private final PagedFetcher fetcher;

    @Override
    public final void call(Object o) {
        // The cast runs before the cancel check, so an argument that is not an Exception throws
        // even after cancellation.
        Exception error = (Exception) o;
        if (this.fetcher.cancelled.get()) return;
        this.fetcher.onError(error);
        this.fetcher.finish();
    }

    FetchFailureCallback(PagedFetcher fetcher) {
        this.fetcher = fetcher;
    }
}

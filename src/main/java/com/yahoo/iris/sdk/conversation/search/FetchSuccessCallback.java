/*
 * Success callback for a paged fetch: it casts the argument to a MessageResultBucket and, unless
 * the fetcher is cancelled, passes it to onResult and then calls finish.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.conversation.search.SearchStoreFragment.PagedFetcher;
import com.yahoo.iris.sdk.conversation.search.SearchParser.MessageResultBucket;

final class FetchSuccessCallback implements Action1 {
    private final PagedFetcher fetcher;

    @Override
    public final void call(Object o) {
        MessageResultBucket result = (MessageResultBucket) o;
        // A cancelled fetcher gets neither onResult nor finish, so a result that arrives late is
        // dropped.
        if (this.fetcher.cancelled.get()) return;
        this.fetcher.onResult(result);
        this.fetcher.finish();
    }

    FetchSuccessCallback(PagedFetcher fetcher) {
        this.fetcher = fetcher;
    }
}

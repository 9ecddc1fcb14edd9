package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.DataFetcher;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ScopeUtils;

/**
 * This runs on completion, error or cancel, so the fetcher is released exactly once on every path.
 */
final class FetchSuccessHandler implements Action1 {
    private final MemberActionsFragment fragment;

    @Override
    public final void call(final Object result) {
        DataFetcher dataFetcher = (DataFetcher) result;
        // The field is cleared before closing so the teardown path in onDestroy() does not close the same
        // fetcher again.
        fragment.actionsResult = null;
        fragment.subscriptionsProvider.get();
        ScopeUtils.closeQuietly(dataFetcher);
    }

    FetchSuccessHandler(MemberActionsFragment fragment) {
        this.fragment = fragment;
    }
}

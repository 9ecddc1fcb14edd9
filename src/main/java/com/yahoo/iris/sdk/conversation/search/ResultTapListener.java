/*
 * Turns a tap on a search result row into a bus post: onClick gets the holder's lazily resolved
 * bus and posts the tapEvent read from the item at click time.
 */
package com.yahoo.iris.sdk.conversation.search;

import android.view.View;

final class ResultTapListener implements View.OnClickListener {
    private final SearchMessageViewHolder resultViewHolder;
    private final SearchMessageViewHolder.SearchMessageItem resultItem;

    ResultTapListener(SearchMessageViewHolder resultViewHolder, SearchMessageViewHolder.SearchMessageItem resultItem) {
        this.resultViewHolder = resultViewHolder;
        this.resultItem = resultItem;
    }

    @Override
    public final void onClick(View v) {
        resultViewHolder.eventBusProvider.get().post(
            resultItem.tapEvent
        );
    }
}

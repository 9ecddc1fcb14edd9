/*
 * Delivers a parsed search result to exactly one of two callbacks when run. A result with non-null
 * text counts as a server error: the text is formatted into the mischief_search_server_error
 * string and passed to onError as an Exception. Otherwise the result's reference goes to
 * onSuccess.
 */
package com.yahoo.iris.sdk.conversation.search;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.conversation.search.SearchParser.SearchTarget;
import com.yahoo.mobile.client.android.mischief.R;

final class SearchResultDelivery implements Runnable {

    private final SearchTarget result;
    private final Action1 onError;
    private final Action1 onSuccess;

    private final SearchStoreFragment fragment;

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        // Only null is checked here, so an empty text string is still delivered as an error.
        if (this.result.text != null) {
            String text = this.result.text;
            this.onError.call(new Exception(fragment.application.getString(R.string.mischief_search_server_error, text)));
        } else {
            this.onSuccess.call(this.result.reference);
        }
    }

    SearchResultDelivery(SearchStoreFragment fragment, SearchTarget result, Action1 onError, Action1 onSuccess) {
        this.fragment = fragment;
        this.result = result;
        this.onError = onError;
        this.onSuccess = onSuccess;
    }
}

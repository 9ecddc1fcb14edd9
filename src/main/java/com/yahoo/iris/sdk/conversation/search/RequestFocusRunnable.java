package com.yahoo.iris.sdk.conversation.search;

/**
 * Gives the search input focus once the delay posted in onViewCreated has passed.
 */
final class RequestFocusRunnable implements Runnable {

    private final SearchFragment fragment;

    RequestFocusRunnable(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.binding.searchInput.requestFocus();
    }
}

package com.yahoo.iris.sdk.new_channel;

/**
 * Moves the member list back to its first position.
 */
final class ScrollToTopRunnable implements Runnable {

    ScrollToTopRunnable(AddMembersToPrivateChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Scrolls to position 0 once the list is ready.
        fragment.binding.memberList.scrollToPosition(0);
    }

    private final AddMembersToPrivateChannelFragment fragment;
}

package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * Detaches the member search from the list when it is closed.
 */
final class OnMembersClearedAction implements Action0 {
    /**
     * Constructor.
     * @param fragment the fragment
     */
    OnMembersClearedAction(AddMembersToPrivateChannelFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the member list is cleared.
     */
    @Override public void call() {
        // Clearing memberSearch and the adapter releases the list, and a later load puts both
        // back.
        fragment.memberSearch = null;
        fragment.binding.memberList.setAdapter(null);
        if (fragment.searchHelper != null) {
            fragment.searchHelper.close();
        }
        fragment.viewUtilsProvider.get();
        // Removes the keyboard-hiding listener that the load action created.
        ToastUtils.removeScrollListener(fragment.binding.memberList, fragment.scrollListener);
    }

    /**
     * Reference to the fragment.
     */
    private final AddMembersToPrivateChannelFragment fragment;
}

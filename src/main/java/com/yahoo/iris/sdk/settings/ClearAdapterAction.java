/*
 * Detaches the blocked-people list's adapter by setting it to null, which leaves the list empty
 * until another adapter is attached.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.function.Action0;

final class ClearAdapterAction implements Action0 {

    private final BlockedPeopleFragment fragment;

    ClearAdapterAction(BlockedPeopleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call() {
        fragment.binding.blockedPeopleList.setAdapter(null);
    }
}

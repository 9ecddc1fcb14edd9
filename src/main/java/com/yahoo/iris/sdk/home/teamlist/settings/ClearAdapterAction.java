/*
 * An Action0 that detaches the adapter from the fragment's recycler view by setting it to null.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.function.Action0;

final class ClearAdapterAction implements Action0 {

    private final ViewTeamMembersFragment fragment;

    @Override
    public final void call() {
        fragment.binding.recyclerView.setAdapter(null);
    }

    ClearAdapterAction(ViewTeamMembersFragment fragment) {

        this.fragment = fragment;
    }
}

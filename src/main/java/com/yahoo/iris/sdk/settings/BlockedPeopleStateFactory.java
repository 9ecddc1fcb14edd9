/*
 * Builds a fresh BlockedPeopleViewModel from the Globals it is given, using the fragment's
 * activity and the page size fixed at construction.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;

final class BlockedPeopleStateFactory implements Func1<Globals, BlockedPeopleFragment.BlockedPeopleViewModel> {

    private final int pageSize;
    private final BlockedPeopleFragment fragment;

    BlockedPeopleStateFactory(BlockedPeopleFragment fragment, int pageSize) {
        this.pageSize = pageSize;
        this.fragment = fragment;
    }

    @Override
    public final BlockedPeopleFragment.BlockedPeopleViewModel call(Globals g) {
        // The activity is read on every call, and the cast fails if it is not an IrisActivity.
        return new BlockedPeopleFragment.BlockedPeopleViewModel((IrisActivity) fragment.getActivity(), g, pageSize);
    }
}

package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.IrisActivity;

/**
 * Attaches a fresh adapter over the state's items, then ties the loading view to the state's
 * loading flag.
 */
final class BlockedPeopleBinder implements Action2<ModelQuery, BlockedPeopleFragment.BlockedPeopleState> {

    private final int pageSize;
    private final BlockedPeopleFragment fragment;

    BlockedPeopleBinder(BlockedPeopleFragment fragment, int pageSize) {
        this.pageSize = pageSize;
        this.fragment = fragment;
    }

    @Override
    public final void call(ModelQuery query, BlockedPeopleFragment.BlockedPeopleState state) {
        BlockedPeopleFragment fragment = this.fragment;
        // pageSize here must match the one given to BlockedPeopleStateFactory.
        fragment.binding.recyclerView.setAdapter(new MemberListAdapter((IrisActivity) fragment.j(), state.items, pageSize));
        // The final true argument is passed straight to bindVariable; its meaning is defined
        // there.
        query.bindVariable(state.isLoading, new LoadingStateAction(fragment), true);
    }
}

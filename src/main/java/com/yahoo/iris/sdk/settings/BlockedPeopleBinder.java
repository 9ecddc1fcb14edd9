package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.IrisActivity;

/**
 * Attaches a fresh adapter over the state's items, then ties the list and the empty text to
 * whether there are blocked people.
 */
final class BlockedPeopleBinder implements Action2<ModelQuery, BlockedPeopleFragment.BlockedPeopleViewModel> {

    private final int pageSize;
    private final BlockedPeopleFragment fragment;

    BlockedPeopleBinder(BlockedPeopleFragment fragment, int pageSize) {
        this.pageSize = pageSize;
        this.fragment = fragment;
    }

    @Override
    public final void call(ModelQuery query, BlockedPeopleFragment.BlockedPeopleViewModel state) {
        // pageSize here must match the one given to BlockedPeopleStateFactory.
        fragment.binding.blockedPeopleList.setAdapter(new MemberListAdapter((IrisActivity) fragment.getActivity(), state.blockedPeople, pageSize));
        // The final true argument is passed straight to bindVariable; its meaning is defined
        // there.
        query.bindVariable(state.hasBlockedPeople, new LoadingStateAction(fragment), true);
    }
}

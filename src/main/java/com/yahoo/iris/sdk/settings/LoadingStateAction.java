package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * Switches between the list and the empty text each time the has-blocked-people flag changes.
 */
final class LoadingStateAction implements Action1<Boolean> {

    private final BlockedPeopleFragment fragment;

    LoadingStateAction(BlockedPeopleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Boolean hasBlockedPeople) {
        // Resolves the lazy helper before the static call.
        fragment.toastUtilsLazy.get();
        ToastUtils.setAlternateVisibility(fragment.binding.blockedPeopleList, fragment.binding.emptyText, hasBlockedPeople);
    }
}

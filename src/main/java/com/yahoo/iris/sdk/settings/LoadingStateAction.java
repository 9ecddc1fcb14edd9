package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * Switches between the loading view and the list each time the loading flag changes.
 */
final class LoadingStateAction implements Action1<Boolean> {

    private final BlockedPeopleFragment fragment;

    LoadingStateAction(BlockedPeopleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Boolean isLoading) {
        BlockedPeopleFragment fragment = this.fragment;
        // Resolves the lazy helper before the static call.
        fragment.toastUtilsLazy.get();
        ToastUtils.setAlternateVisibility(fragment.binding.loadingView, fragment.binding.recyclerView, isLoading);
    }
}

/*
 * Fills the ToastUtils and EventBus2 fields of TeamOrChannelNameDialog. Each is wrapped with
 * DoubleCheck.lazy, so each value is fetched once per dialog on the first get() and then reused.
 * onCreateDialog reads toastUtilsProvider right after injection, and finishEditing posts through
 * busProvider. Instances come only from create(), and the asserts run only when assertions are
 * enabled.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

public final class TeamOrChannelNameDialogInjector implements dagger.MembersInjector<TeamOrChannelNameDialog> {
    @Override
    public final void injectMembers(TeamOrChannelNameDialog instance) {
        // A null instance fails at once instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
        instance.busProvider = dagger.internal.DoubleCheck.lazy(busProvider);
    }

    private TeamOrChannelNameDialogInjector(javax.inject.Provider<ToastUtils> toastUtilsProvider, javax.inject.Provider<EventBus2> busProvider) {
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
    }

    private final javax.inject.Provider<ToastUtils> toastUtilsProvider;
    private final javax.inject.Provider<EventBus2> busProvider;

    public static dagger.MembersInjector<TeamOrChannelNameDialog> create(javax.inject.Provider<ToastUtils> toastUtilsProvider, javax.inject.Provider<EventBus2> busProvider) {
        return new TeamOrChannelNameDialogInjector(toastUtilsProvider, busProvider);
    }
}

/*
 * Dagger members injector for TeamNotificationsAdapter. create keeps a provider of
 * DataBindingHelper2, and injectMembers sets the adapter's modelProvider field to a DoubleCheck
 * lazy over it. The helper is therefore fetched on the first row creation and then reused.
 */
package com.yahoo.iris.sdk.home.teamlist.settings.notifications;

import com.yahoo.iris.sdk.utils.DataBindingHelper2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class TeamNotificationsAdapterMembersInjector implements MembersInjector<TeamNotificationsAdapter> {
    private static final boolean $assertionsOff;

    @Override
    public final void injectMembers(TeamNotificationsAdapter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.modelProvider = DoubleCheck.lazy(this.modelProvider);
    }

    private final Provider<DataBindingHelper2> modelProvider;

    static {
        $assertionsOff = true;
    }

    private TeamNotificationsAdapterMembersInjector(Provider<DataBindingHelper2> modelProvider) {
        // With $assertionsOff fixed to true in the static block, this check is skipped and the
        // provider is stored unchecked.
        if (!$assertionsOff && modelProvider == null) {
            throw new AssertionError();
        }
        this.modelProvider = modelProvider;
    }

    public static MembersInjector<TeamNotificationsAdapter> create(Provider<DataBindingHelper2> modelProvider) {

        return new TeamNotificationsAdapterMembersInjector(modelProvider);
    }
}

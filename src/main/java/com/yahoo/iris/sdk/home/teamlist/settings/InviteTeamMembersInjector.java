/*
 * A Dagger members injector for InviteTeamMembersRow. create stores two providers, and
 * injectMembers wraps each one in DoubleCheck.lazy and assigns it to the row's Lazy fields. The
 * wrapping defers building the event bus and the tracker until the first get() call, and later
 * calls return that same instance.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class InviteTeamMembersInjector implements MembersInjector<InviteTeamMembersRow> {

    private final Provider<EventBus2> eventBusProvider;

    private final Provider<AnalyticsTracker> inviteTrackerProvider;

    private InviteTeamMembersInjector(
            final Provider<EventBus2> eventBusProvider, final Provider<AnalyticsTracker> inviteTrackerProvider) {
        // These checks run only when JVM assertions are enabled.
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert inviteTrackerProvider != null;
        this.inviteTrackerProvider = inviteTrackerProvider;
    }

    @Override
    public final void injectMembers(final InviteTeamMembersRow instance) {
        // A null row is rejected before any field is assigned.
        if (instance == null) {
            throw new java.lang.NullPointerException("Cannot inject members into a null reference");
        }
        instance.eventBusProvider = dagger.internal.DoubleCheck.lazy(eventBusProvider);
        instance.inviteTrackerProvider = dagger.internal.DoubleCheck.lazy(inviteTrackerProvider);
    }

    /**
     * The static factory is the only way in, because the constructor is private.
     */
    public static MembersInjector<InviteTeamMembersRow> create(
            final Provider<EventBus2> eventBusProvider, final Provider<AnalyticsTracker> inviteTrackerProvider) {
        return new InviteTeamMembersInjector(eventBusProvider, inviteTrackerProvider);
    }
}

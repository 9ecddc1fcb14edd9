/*
 * Fills a ContactViewHolder's two lazy fields from providers: create stores the providers, and
 * each injectMembers call wraps them in new DoubleCheck lazies. Each holder therefore resolves its
 * event bus and analytics tracker at most once, on its first get.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactViewHolder_MembersInjector implements MembersInjector<ContactViewHolder> {

    private final Provider<EventBus2> presenterProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    @Override
    public void injectMembers(ContactViewHolder instance) {
        // A null holder is rejected with a NullPointerException before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.busProvider = dagger.internal.DoubleCheck.lazy(presenterProvider);
        instance.analytics = dagger.internal.DoubleCheck.lazy(analyticsProvider);
    }

    private ContactViewHolder_MembersInjector(Provider<EventBus2> presenterProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        // These asserts run only when JVM assertions are enabled; otherwise a null provider is
        // stored as given.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<ContactViewHolder> create(Provider<EventBus2> presenterProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new ContactViewHolder_MembersInjector(presenterProvider, analyticsProvider);
    }
}

/*
 * Sets the four dependency fields of a MemberActionsFragment from providers passed once to create.
 * Session, ScopeUtils and AnalyticsTracker are wrapped in per-fragment Lazy instances that resolve
 * on first get, while the EventBus2 is fetched immediately inside injectMembers.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MemberActionsFragmentInjector implements MembersInjector {
    private final Provider<Session> sessionProvider;
    private final Provider<ScopeUtils> subscriptionsProvider;
    private final Provider<EventBus2> eventBusProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    /**
     * Always true, so the constructor's null checks never throw.
     */
    private static final boolean assertionsOff = true;

    @Override
    public final void injectMembers(final Object obj) {
        // Checked before the cast; an object that is not a MemberActionsFragment then throws
        // ClassCastException.
        if (obj == null)
            throw new NullPointerException("Cannot inject members into a null reference");

        final MemberActionsFragment memberActionsFragment = (MemberActionsFragment) obj;
        memberActionsFragment.sessionProvider = dagger.internal.DoubleCheck.lazy(sessionProvider);
        memberActionsFragment.subscriptionsProvider = dagger.internal.DoubleCheck.lazy(subscriptionsProvider);
        // eventBus is a plain field that RemoveMemberDialogListener and ViewProfileAction read
        // directly, so the instance is obtained now rather than wrapped in a Lazy.
        EventBus2 eventBus2 = eventBusProvider.get();
        memberActionsFragment.eventBus = eventBus2;
        memberActionsFragment.analyticsProvider = dagger.internal.DoubleCheck.lazy(analyticsProvider);
    }

    /**
     * Parameter order is session, subscriptions, event bus, analytics, and create must pass them
     * in the same order.
     */
    private MemberActionsFragmentInjector(final Provider<Session> sessionProvider, final Provider<ScopeUtils> subscriptions, final Provider<EventBus2> eventBusProvider, final Provider<AnalyticsTracker> analytics) {
        if (!assertionsOff && sessionProvider == null)
            throw new AssertionError();

        this.sessionProvider = sessionProvider;
        if (!assertionsOff && subscriptions == null)
            throw new AssertionError();

        subscriptionsProvider = subscriptions;
        if (!assertionsOff && eventBusProvider == null)
            throw new AssertionError();

        this.eventBusProvider = eventBusProvider;
        if (!assertionsOff && analytics == null)
            throw new AssertionError();

        analyticsProvider = analytics;
    }

    public static MembersInjector<MemberActionsFragment> create(final Provider<Session> sessionProvider, final Provider<ScopeUtils> subscriptions, final Provider<EventBus2> eventBusProvider, final Provider<AnalyticsTracker> analytics) {
        return new MemberActionsFragmentInjector(sessionProvider, subscriptions, eventBusProvider, analytics);
    }
}

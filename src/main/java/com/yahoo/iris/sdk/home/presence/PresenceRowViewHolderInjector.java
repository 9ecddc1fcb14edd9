/*
 * Dagger members injector for PresenceRowViewHolder: it keeps an EventBus2 provider and an
 * AnalyticsTracker provider and, for each holder, writes a memoizing Lazy over each into the
 * eventBus and analyticsTracker fields.
 */
package com.yahoo.iris.sdk.home.presence;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the event bus and analytics tracker fields of a PresenceRowViewHolder from the two providers
 * given at creation.
 */
public final class PresenceRowViewHolderInjector implements MembersInjector<PresenceRowViewHolder> {
    /**
     * utilsProvider holds the EventBus2 provider and timerProvider holds the AnalyticsTracker
     * provider.
     */
    private final Provider<EventBus2> utilsProvider;
    private final Provider<AnalyticsTracker> timerProvider;

    private PresenceRowViewHolderInjector(Provider<EventBus2> utils, Provider<AnalyticsTracker> timer) {
        // Both providers are required; these checks only run when assertions are enabled.
        assert utils != null;
        utilsProvider = utils;
        assert timer != null;
        timerProvider = timer;
    }

    public static MembersInjector<PresenceRowViewHolder> create(Provider<EventBus2> utils, Provider<AnalyticsTracker> timer) {
        // The constructor is private, so create is the only way to get an injector.
        return new PresenceRowViewHolderInjector(utils, timer);
    }

    @Override
    public void injectMembers(PresenceRowViewHolder t) {
        // A null target fails at once with a clear message instead of on the first field write.
        if (t == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both fields are filled from the providers kept at creation, so every injection draws on
        // the same two sources.
        t.eventBus = dagger.internal.DoubleCheck.lazy(utilsProvider);
        // Each holder gets its own Lazy, so one holder's get() does not fix the instance another
        // holder sees unless the provider itself returns a shared one.
        t.analyticsTracker = dagger.internal.DoubleCheck.lazy(timerProvider);
    }

}

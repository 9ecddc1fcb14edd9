/*
 * Injects ActivityFeedUpdatesFragment from eight providers passed through create to the private
 * constructor. injectMembers first hands seven providers to the static helpers of
 * BaseFragmentMembersInjector to fill the fields every base fragment shares. It then stores
 * commonActionsLazy, which onViewCreated later reads to record the last-read time.
 */
package com.yahoo.iris.sdk.activity_feed;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the fields shared through BaseFragmentMembersInjector, then the fragment's own
 * lastReadTracker.
 */
public final class ActivityFeedUpdatesFragmentMembersInjector implements MembersInjector<ActivityFeedUpdatesFragment> {
    private final Provider<Application> applicationProvider;

    private final Provider<EventBus2> eventBusProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<ScopeUtils> scopeUtilsProvider;

    /**
     * It has the same type as eventBusProvider, so only the argument position in create and the
     * constructor keeps the two buses apart, and swapping them would still compile.
     */
    private final Provider<EventBus2> fragmentEventBusProvider;

    private final Provider<DataBindingHelper2> dataBindingHelper2Provider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<CommonActions> commonActionsProvider;

    private ActivityFeedUpdatesFragmentMembersInjector(
            Provider<Application> applicationProvider,
            Provider<EventBus2> eventBusProvider,
            Provider<Session> sessionProvider,
            Provider<ScopeUtils> scopeUtilsProvider,
            Provider<EventBus2> fragmentEventBusProvider,
            Provider<DataBindingHelper2> dataBindingHelper2Provider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<CommonActions> commonActionsProvider) {  
        // The asserts run only with Java assertions enabled. Without them, a null provider is
        // stored and fails when first used.
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;  
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;  
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;  
        assert scopeUtilsProvider != null;
        this.scopeUtilsProvider = scopeUtilsProvider;  
        assert fragmentEventBusProvider != null;
        this.fragmentEventBusProvider = fragmentEventBusProvider;  
        assert dataBindingHelper2Provider != null;
        this.dataBindingHelper2Provider = dataBindingHelper2Provider;  
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;  
        assert commonActionsProvider != null;
        this.commonActionsProvider = commonActionsProvider;
    }

    @Override
    public void injectMembers(ActivityFeedUpdatesFragment instance) {
        // A null target fails here, before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each helper receives this fragment and one provider and sets the matching base fragment
        // field.
        BaseFragmentMembersInjector.injectApplication(instance, applicationProvider);
        BaseFragmentMembersInjector.injectEventBus(instance, eventBusProvider);
        BaseFragmentMembersInjector.injectSession(instance, sessionProvider);
        BaseFragmentMembersInjector.injectStorage(instance, scopeUtilsProvider);
        BaseFragmentMembersInjector.injectFragmentEventBus(instance, fragmentEventBusProvider);
        BaseFragmentMembersInjector.injectBindingFactory(instance, dataBindingHelper2Provider);
        BaseFragmentMembersInjector.injectAnalytics(instance, analyticsProvider);
        // lastReadTracker is wrapped through dagger.internal.DoubleCheck.lazy and read with get() in onViewCreated.
        instance.commonActionsLazy = dagger.internal.DoubleCheck.lazy(commonActionsProvider);    
    }

    /**
     * Arguments are stored by position, so callers must keep this order, especially for the two
     * EventBus2 providers.
     */
    public static MembersInjector<ActivityFeedUpdatesFragment> create(
            Provider<Application> applicationProvider,
            Provider<EventBus2> eventBusProvider,
            Provider<Session> sessionProvider,
            Provider<ScopeUtils> scopeUtilsProvider,
            Provider<EventBus2> fragmentEventBusProvider,
            Provider<DataBindingHelper2> dataBindingHelper2Provider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<CommonActions> commonActionsProvider) {  
        return new ActivityFeedUpdatesFragmentMembersInjector(
            applicationProvider, eventBusProvider, sessionProvider, scopeUtilsProvider, fragmentEventBusProvider, dataBindingHelper2Provider, analyticsProvider, commonActionsProvider);
    }
    
}

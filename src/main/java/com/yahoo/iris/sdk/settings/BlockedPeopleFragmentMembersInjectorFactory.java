package com.yahoo.iris.sdk.settings;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseActivityMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector for BlockedPeopleFragment. Base members are injected first, then the fragment's
 * own toast helper.
 */
public final class BlockedPeopleFragmentMembersInjectorFactory implements MembersInjector {
    private final Provider<Application> applicationProvider;

    private final Provider<EventBus2> eventBusProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<ScopeUtils> navigationProvider;

    /**
     * A second EventBus2 provider that feeds the fragment bus slot; keep it distinct from
     * eventBusProvider.
     */
    private final Provider<EventBus2> resourcesProvider;

    private final Provider<DataBindingHelper2> blockedUsersProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<ToastUtils> themeProvider;

    @Override
    public final void injectMembers(Object classInstance) {
        // A wrong type throws ClassCastException; only null reaches the explicit throw.
        BlockedPeopleFragment classInstance_ = (BlockedPeopleFragment) classInstance;
        if (classInstance_ == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivityMembersInjector.injectApplication(classInstance_, applicationProvider);
        BaseActivityMembersInjector.injectEventBus(classInstance_, eventBusProvider);
        BaseActivityMembersInjector.injectSession(classInstance_, sessionProvider);
        BaseActivityMembersInjector.injectStorage(classInstance_, navigationProvider);
        BaseActivityMembersInjector.injectFragmentEventBus(classInstance_, resourcesProvider);
        BaseActivityMembersInjector.injectBindingFactory(classInstance_, blockedUsersProvider);
        BaseActivityMembersInjector.injectAnalytics(classInstance_, analyticsProvider);
        // Wrapped provider, resolved on first get(), as LoadingStateAction does.
        classInstance_.toastUtilsLazy = dagger.internal.DoubleCheck.lazy(themeProvider);
    }

    /**
     * Asserts check providers only with assertions enabled; build instances through create.
     */
    private BlockedPeopleFragmentMembersInjectorFactory(Provider<Application> applicationProvider, Provider<EventBus2> eventBusProvider, Provider<Session> sessionProvider, Provider<ScopeUtils> navigationProvider, Provider<EventBus2> resourcesProvider, Provider<DataBindingHelper2> blockedUsersProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<ToastUtils> themeProvider) {
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert navigationProvider != null;
        this.navigationProvider = navigationProvider;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert blockedUsersProvider != null;
        this.blockedUsersProvider = blockedUsersProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert themeProvider != null;
        this.themeProvider = themeProvider;
    }

    public static MembersInjector<BlockedPeopleFragment> create(Provider<Application> applicationProvider, Provider<EventBus2> eventBusProvider, Provider<Session> sessionProvider, Provider<ScopeUtils> navigationProvider, Provider<EventBus2> resourcesProvider, Provider<DataBindingHelper2> blockedUsersProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<ToastUtils> themeProvider) {
        return new BlockedPeopleFragmentMembersInjectorFactory(applicationProvider, eventBusProvider, sessionProvider, navigationProvider, resourcesProvider, blockedUsersProvider, analyticsProvider, themeProvider);
    }
}

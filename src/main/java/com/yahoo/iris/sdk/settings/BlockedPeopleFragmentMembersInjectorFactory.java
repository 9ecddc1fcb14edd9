/*
 * Fills the dependencies of a BlockedPeopleFragment from eight providers supplied through create.
 * injectMembers casts the instance and rejects null. It then hands seven providers to
 * BaseFragmentMembersInjector helpers for the base fragment members. Last, it wraps the toast
 * provider in a lazy that the fragment stores in its own field. The constructor only stores
 * providers, so nothing is resolved until injectMembers runs, and the lazy defers ToastUtils
 * further until its first get.
 */
package com.yahoo.iris.sdk.settings;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockedPeopleFragmentMembersInjectorFactory implements MembersInjector {
    private final Provider<Application> applicationProvider;

    private final Provider<EventBus2> eventBusProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<ScopeUtils> scopeUtilsProvider;

    /**
     * Supplies an EventBus2 and is the provider passed to injectFragmentEventBus, kept apart from
     * eventBusProvider, which goes to injectEventBus.
     */
    private final Provider<EventBus2> resourcesProvider;

    private final Provider<DataBindingHelper2> dataBindingHelper2Provider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<ToastUtils> toastUtilsProvider;

    @Override
    public final void injectMembers(Object classInstance) {
        // Casting null yields null, so the check below still catches it, while an object of
        // another type fails here with ClassCastException before anything is injected.
        BlockedPeopleFragment classInstance_ = (BlockedPeopleFragment) classInstance;
        if (classInstance_ == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each helper receives the provider itself rather than a resolved value, so each helper
        // decides when get is called.
        BaseFragmentMembersInjector.injectApplication(classInstance_, applicationProvider);
        BaseFragmentMembersInjector.injectEventBus(classInstance_, eventBusProvider);
        BaseFragmentMembersInjector.injectSession(classInstance_, sessionProvider);
        BaseFragmentMembersInjector.injectStorage(classInstance_, scopeUtilsProvider);
        BaseFragmentMembersInjector.injectFragmentEventBus(classInstance_, resourcesProvider);
        BaseFragmentMembersInjector.injectBindingFactory(classInstance_, dataBindingHelper2Provider);
        BaseFragmentMembersInjector.injectAnalytics(classInstance_, analyticsProvider);
        // DoubleCheck.lazy makes the first get call the provider and every later get return that
        // same ToastUtils; LoadingStateAction calls get on each flag change and reaches the cached
        // instance after the first.
        classInstance_.toastUtilsLazy = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
    }

    private BlockedPeopleFragmentMembersInjectorFactory(Provider<Application> applicationProvider, Provider<EventBus2> eventBusProvider, Provider<Session> sessionProvider, Provider<ScopeUtils> scopeUtilsProvider, Provider<EventBus2> resourcesProvider, Provider<DataBindingHelper2> dataBindingHelper2Provider, Provider<AnalyticsTracker> analyticsProvider, Provider<ToastUtils> toastUtilsProvider) {
        // These asserts are checked only when the JVM runs with assertions enabled; otherwise a
        // null provider is stored as is.
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert scopeUtilsProvider != null;
        this.scopeUtilsProvider = scopeUtilsProvider;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert dataBindingHelper2Provider != null;
        this.dataBindingHelper2Provider = dataBindingHelper2Provider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
    }

    /**
     * The constructor is private, so this is the only way to build one; the typed return lets
     * callers hold a MembersInjector<BlockedPeopleFragment> even though the class implements the
     * raw type.
     */
    public static MembersInjector<BlockedPeopleFragment> create(Provider<Application> applicationProvider, Provider<EventBus2> eventBusProvider, Provider<Session> sessionProvider, Provider<ScopeUtils> scopeUtilsProvider, Provider<EventBus2> resourcesProvider, Provider<DataBindingHelper2> dataBindingHelper2Provider, Provider<AnalyticsTracker> analyticsProvider, Provider<ToastUtils> toastUtilsProvider) {
        return new BlockedPeopleFragmentMembersInjectorFactory(applicationProvider, eventBusProvider, sessionProvider, scopeUtilsProvider, resourcesProvider, dataBindingHelper2Provider, analyticsProvider, toastUtilsProvider);
    }
}

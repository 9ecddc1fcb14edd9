/*
 * Dagger members injector for SharedFilesFragment. The private constructor, reached only through
 * create, stores nine providers. injectMembers passes seven of them to the
 * BaseFragmentMembersInjector helpers for the inherited members, then wraps the last two in Lazy
 * instances for the fragment's own toastUtilsLazy and eventBusLazy fields. Those two objects are
 * therefore created on their first get(), not during injection.
 */
package com.yahoo.iris.sdk.shared_content;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injectable members of a SharedFilesFragment from the providers held here; each
 * provider is used for exactly one member.
 */
public final class SharedFilesFragmentInjector implements MembersInjector<SharedFilesFragment> {
    /**
     * Each provider below is held for the injector's lifetime and reused for every fragment it
     * fills; this one is used only by injectStorage.
     */
    private final Provider<ScopeUtils> scopeUtilsProvider;
    /**
     * Used only by injectApplication.
     */
    private final Provider<Application> applicationProvider;
    /**
     * Used only by injectSession.
     */
    private final Provider<Session> sessionProvider;
    /**
     * Despite its name, this is the provider that injectEventBus receives.
     */
    private final Provider<EventBus2> cacheProvider;
    /**
     * Despite its name, this is the provider that injectFragmentEventBus receives.
     */
    private final Provider<EventBus2> preferencesProvider;
    /**
     * Used only by injectBindingFactory.
     */
    private final Provider<DataBindingHelper2> dataBindingHelper2Provider;
    /**
     * Used only by injectAnalytics.
     */
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    /**
     * Wrapped for toastUtilsLazy, which SharedFilesEmptyStateAction calls get() on before toggling
     * the empty image.
     */
    private final Provider<ToastUtils> toastUtilsProvider;
    /**
     * Wrapped for eventBusLazy on the fragment.
     */
    private final Provider<EventBus> eventBusProvider;

    @Override
    public final void injectMembers(SharedFilesFragment instance) {
        // A null instance throws a NullPointerException before any member is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base-class members are filled first, then this class's own fields; the shared
        // helpers set the inherited members.
        BaseFragmentMembersInjector.injectApplication(instance, applicationProvider);
        // The two EventBus2 providers are distinct; this one feeds injectEventBus and the other
        // feeds injectFragmentEventBus, so swapping them would cross the buses.
        BaseFragmentMembersInjector.injectEventBus(instance, cacheProvider);
        // The remaining base helpers each take the provider whose type matches their member.
        BaseFragmentMembersInjector.injectSession(instance, sessionProvider);
        BaseFragmentMembersInjector.injectStorage(instance, scopeUtilsProvider);
        BaseFragmentMembersInjector.injectFragmentEventBus(instance, preferencesProvider);
        BaseFragmentMembersInjector.injectBindingFactory(instance, dataBindingHelper2Provider);
        BaseFragmentMembersInjector.injectAnalytics(instance, analyticsTrackerProvider);
        // wrap the providers so their values are fetched lazily
        instance.toastUtilsLazy = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
        instance.eventBusLazy = dagger.internal.DoubleCheck.lazy(eventBusProvider);
    }

    /**
     * Creation goes through create, which passes the providers in the same order as these
     * parameters.
     */
    private SharedFilesFragmentInjector(Provider<Application> applicationProvider,
                                  Provider<EventBus2> cacheProvider,
                                  Provider<Session> sessionProvider,
                                  Provider<ScopeUtils> scopeUtilsProvider,
                                  Provider<EventBus2> preferencesProvider,
                                  Provider<DataBindingHelper2> dataBindingHelper2Provider,
                                  Provider<AnalyticsTracker> analyticsTrackerProvider,
                                  Provider<ToastUtils> toastUtilsProvider,
                                  Provider<EventBus> eventBusProvider) {
        // With $assertionsDisabled fixed to true these checks never throw, so a null provider is
        // stored as given and only fails when it is first used.
        if (!$assertionsDisabled && applicationProvider == null) {
            throw new AssertionError();
        }
        // Each provider is stored exactly as given, right after its guard; nothing is resolved
        // here.
        this.applicationProvider = applicationProvider;
        if (!$assertionsDisabled && cacheProvider == null) {
            throw new AssertionError();
        }
        this.cacheProvider = cacheProvider;
        if (!$assertionsDisabled && sessionProvider == null) {
            throw new AssertionError();
        }
        this.sessionProvider = sessionProvider;
        if (!$assertionsDisabled && scopeUtilsProvider == null) {
            throw new AssertionError();
        }
        this.scopeUtilsProvider = scopeUtilsProvider;
        if (!$assertionsDisabled && preferencesProvider == null) {
            throw new AssertionError();
        }
        this.preferencesProvider = preferencesProvider;
        if (!$assertionsDisabled && dataBindingHelper2Provider == null) {
            throw new AssertionError();
        }
        this.dataBindingHelper2Provider = dataBindingHelper2Provider;
        if (!$assertionsDisabled && analyticsTrackerProvider == null) {
            throw new AssertionError();
        }
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        if (!$assertionsDisabled && toastUtilsProvider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = toastUtilsProvider;
        if (!$assertionsDisabled && eventBusProvider == null) {
            throw new AssertionError();
        }
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Factory for this injector; the argument order must match the constructor, since two
     * parameters share the EventBus2 type and the compiler cannot catch a swap.
     */
    public static MembersInjector<SharedFilesFragment> create(Provider<Application> applicationProvider,
                                                              Provider<EventBus2> cacheProvider,
                                                              Provider<Session> sessionProvider,
                                                              Provider<ScopeUtils> scopeUtilsProvider,
                                                              Provider<EventBus2> preferencesProvider,
                                                              Provider<DataBindingHelper2> dataBindingHelper2Provider,
                                                              Provider<AnalyticsTracker> analyticsTrackerProvider,
                                                              Provider<ToastUtils> toastUtilsProvider,
                                                              Provider<EventBus> eventBusProvider) {
        // Arguments are forwarded one to one in constructor order, and each call yields a new
        // injector.
        return new SharedFilesFragmentInjector(applicationProvider,
                cacheProvider,
                sessionProvider,
                scopeUtilsProvider,
                preferencesProvider,
                dataBindingHelper2Provider,
                analyticsTrackerProvider,
                toastUtilsProvider,
                eventBusProvider);
    }

    /**
     * Constant true, so every assertion guard in this class is skipped at run time.
     */
    private static final boolean $assertionsDisabled = true;
}

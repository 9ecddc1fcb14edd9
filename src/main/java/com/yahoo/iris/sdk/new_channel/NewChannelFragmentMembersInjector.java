/*
 * Holds nine providers and, for each fragment passed in, copies them into its fields. Seven go
 * through the static helpers of BaseFragmentMembersInjector, and three are set on the fragment as
 * lazy holders. The providers are fixed when create builds the injector and never change, so one
 * injector can serve many fragments. injectMembers itself calls no provider's get.
 * DoubleCheck.lazy defers each of the three own values until its first get and then keeps it.
 */
package com.yahoo.iris.sdk.new_channel;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

/**
 * Injects the fragment's fields from providers; the base-class fields are filled first, then this
 * class's own.
 */
public final class NewChannelFragmentMembersInjector implements dagger.MembersInjector<NewChannelFragment> {

    /**
     * Providers are kept, not their values, so each fragment gets whatever the provider yields at
     * its own injection.
     */
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<EventBus2> firstCacheProvider;
    private final javax.inject.Provider<Session> sessionProvider;
    private final javax.inject.Provider<ScopeUtils> utilsProvider;
    /**
     * Feeds only the fragment-level bus through injectFragmentEventBus; it never reaches
     * eventBus15.
     */
    private final javax.inject.Provider<EventBus2> secondCacheProvider;
    private final javax.inject.Provider<DataBindingHelper2> cacheProvider;
    private final javax.inject.Provider<AnalyticsTracker> accountProvider;
    private final javax.inject.Provider<ErrorDrawableResolver> mediaProvider;
    private final javax.inject.Provider<ToastUtils> permissionsProvider;

    @Override
    public final void injectMembers(NewChannelFragment instance) {
        // A null target fails fast here rather than partway through injection.
        if(instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // The base helpers run first, in this fixed order. Each receives the provider itself, so
        // how and when it is resolved is decided inside BaseFragmentMembersInjector.
        BaseFragmentMembersInjector.injectApplication(instance, applicationProvider);
        BaseFragmentMembersInjector.injectEventBus(instance, firstCacheProvider);
        BaseFragmentMembersInjector.injectSession(instance, sessionProvider);
        // The ScopeUtils provider goes to injectStorage; which provider reaches which helper is
        // decided by position alone.
        BaseFragmentMembersInjector.injectStorage(instance, utilsProvider);
        BaseFragmentMembersInjector.injectFragmentEventBus(instance, secondCacheProvider);
        BaseFragmentMembersInjector.injectBindingFactory(instance, cacheProvider);
        BaseFragmentMembersInjector.injectAnalytics(instance, accountProvider);
        // The same firstCacheProvider feeds both the base event bus and eventBus15, so the two
        // refer to one source.
        instance.eventBus15 = dagger.internal.DoubleCheck.lazy(firstCacheProvider);
        // iconProvider receives the ErrorDrawableResolver from mediaProvider, and nothing is
        // fetched until its first get.
        instance.iconProvider = dagger.internal.DoubleCheck.lazy(mediaProvider);
        // styleProvider wraps the ToastUtils provider in the same way.
        instance.styleProvider = dagger.internal.DoubleCheck.lazy(permissionsProvider);
    }
    /**
     * Always true, so every null check in the constructor below is skipped and a null provider is
     * stored as is.
     */
    private static final boolean $assertionsOff;
    static  {
        // Set once when the class loads, before any constructor can run.
        $assertionsOff = true;
    }

    /**
     * Argument order must match create(); two providers share the EventBus2 type, so swapping them
     * still compiles.
     */
    private NewChannelFragmentMembersInjector(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<EventBus2> firstCacheProvider, javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<ScopeUtils> utilsProvider, javax.inject.Provider<EventBus2> secondCacheProvider, javax.inject.Provider<DataBindingHelper2> cacheProvider, javax.inject.Provider<AnalyticsTracker> accountProvider, javax.inject.Provider<ErrorDrawableResolver> mediaProvider, javax.inject.Provider<ToastUtils> permissionsProvider) {
        if (!$assertionsOff && applicationProvider == null) {
            throw new AssertionError();
        }
        // Fields are assigned in parameter order; they are final, so this is their only
        // assignment.
        this.applicationProvider = applicationProvider;
        if (!$assertionsOff && firstCacheProvider == null) {
            throw new AssertionError();
        }
        this.firstCacheProvider = firstCacheProvider;
        if (!$assertionsOff && sessionProvider == null) {
            throw new AssertionError();
        }
        this.sessionProvider = sessionProvider;
        if (!$assertionsOff && utilsProvider == null) {
            throw new AssertionError();
        }
        this.utilsProvider = utilsProvider;
        if (!$assertionsOff && secondCacheProvider == null) {
            throw new AssertionError();
        }
        this.secondCacheProvider = secondCacheProvider;
        if (!$assertionsOff && cacheProvider == null) {
            throw new AssertionError();
        }
        this.cacheProvider = cacheProvider;
        if (!$assertionsOff && accountProvider == null) {
            throw new AssertionError();
        }
        this.accountProvider = accountProvider;
        if (!$assertionsOff && mediaProvider == null) {
            throw new AssertionError();
        }
        this.mediaProvider = mediaProvider;
        if (!$assertionsOff && permissionsProvider == null) {
            throw new AssertionError();
        }
        this.permissionsProvider = permissionsProvider;
    }

    /**
     * Factory entry point; the constructor is private, so instances come only from here.
     */
    public static dagger.MembersInjector<NewChannelFragment> create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<EventBus2> firstCacheProvider, javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<ScopeUtils> utilsProvider, javax.inject.Provider<EventBus2> secondCacheProvider, javax.inject.Provider<DataBindingHelper2> cacheProvider, javax.inject.Provider<AnalyticsTracker> accountProvider, javax.inject.Provider<ErrorDrawableResolver> mediaProvider, javax.inject.Provider<ToastUtils> permissionsProvider) {
        // Arguments pass straight through in the same order, and no provider is resolved here.
        return new NewChannelFragmentMembersInjector(applicationProvider, firstCacheProvider, sessionProvider, utilsProvider, secondCacheProvider, cacheProvider, accountProvider, mediaProvider, permissionsProvider);
    }

}

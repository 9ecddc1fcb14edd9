/*
 * Dagger members injector for ManageReactionsFragment. create passes seven providers to the
 * private constructor, which stores them. injectMembers then hands each provider, together with
 * the fragment, to the matching BaseFragmentMembersInjector helper.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects all of the BaseFragment members into the fragment. It adds no fields of its own.
 */
public final class ManageReactionsFragmentMembersInjector implements MembersInjector {
    /**
     * Because this is true, every !assertionsDisabled test in the constructor is false. No
     * AssertionError is ever thrown, and a null provider is stored as given.
     */
    private static final boolean assertionsDisabled = true;
    private final Provider<Application> applicationProvider;
    /**
     * eventBusProvider and fragmentEventBusProvider share the type EventBus2, so the compiler
     * cannot catch them being swapped. Only argument position in create and the constructor keeps
     * each in its place.
     */
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<EventBus2> eventBusProvider;

    private final Provider<DataBindingHelper2> bindingFactoryProvider;
    private final Provider<EventBus2> fragmentEventBusProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<ScopeUtils> storageProvider;

    @Override
    public final void injectMembers(Object o) {
        // A cast of null succeeds, so a null argument reaches the explicit check below and gets a
        // NullPointerException with a message instead of reaching a helper.
        ManageReactionsFragment fragment = (ManageReactionsFragment) o;
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each member is set through the shared BaseFragment helpers. The order has no effect
            // because each call sets a separate field.
            BaseFragmentMembersInjector.injectApplication(fragment, applicationProvider);
            BaseFragmentMembersInjector.injectEventBus(fragment, eventBusProvider);
            BaseFragmentMembersInjector.injectSession(fragment, sessionProvider);
            BaseFragmentMembersInjector.injectStorage(fragment, storageProvider);
            BaseFragmentMembersInjector.injectFragmentEventBus(fragment, fragmentEventBusProvider);
            BaseFragmentMembersInjector.injectBindingFactory(fragment, bindingFactoryProvider);
            BaseFragmentMembersInjector.injectAnalytics(fragment, analyticsProvider);
            return;
        }
    }

    /**
     * The constructor checks and stores each parameter in turn. With assertionsDisabled true, the
     * nested chain just assigns all seven fields.
     */
    private ManageReactionsFragmentMembersInjector(Provider<Application> applicationProvider, Provider<EventBus2> eventBusProvider, Provider<Session> sessionProvider,
                                                   Provider<ScopeUtils> storageProvider, Provider<EventBus2> fragmentEventBusProvider,
                                                   Provider<DataBindingHelper2> bindingFactoryProvider, Provider<AnalyticsTracker> analyticsProvider) {
        if (!assertionsDisabled && applicationProvider == null) {
            throw new AssertionError();
        } else {
            this.applicationProvider = applicationProvider;
            if (!assertionsDisabled && eventBusProvider == null) {
                throw new AssertionError();
            } else {
                this.eventBusProvider = eventBusProvider;
                if (!assertionsDisabled && sessionProvider == null) {
                    throw new AssertionError();
                } else {
                    this.sessionProvider = sessionProvider;
                    if (!assertionsDisabled && storageProvider == null) {
                        throw new AssertionError();
                    } else {
                        this.storageProvider = storageProvider;
                        if (!assertionsDisabled && fragmentEventBusProvider == null) {
                            throw new AssertionError();
                        } else {
                            this.fragmentEventBusProvider = fragmentEventBusProvider;
                            if (!assertionsDisabled && bindingFactoryProvider == null) {
                                throw new AssertionError();
                            } else {
                                this.bindingFactoryProvider = bindingFactoryProvider;
                                if (!assertionsDisabled && analyticsProvider == null) {
                                    throw new AssertionError();
                                } else {
                                    this.analyticsProvider = analyticsProvider;
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This is the only way to get an instance, since the constructor is private. It passes the
     * arguments through in the same order.
     */
    public static MembersInjector<ManageReactionsFragment> create(Provider<Application> applicationProvider, Provider<EventBus2> eventBusProvider,
                                                                  Provider<Session> sessionProvider, Provider<ScopeUtils> storageProvider, Provider<EventBus2> fragmentEventBusProvider,
                                                                  Provider<DataBindingHelper2> bindingFactoryProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new ManageReactionsFragmentMembersInjector(applicationProvider, eventBusProvider, sessionProvider,
                storageProvider, fragmentEventBusProvider, bindingFactoryProvider, analyticsProvider);
    }
}

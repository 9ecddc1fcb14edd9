/*
 * Injects a MessageDetailsFragment. Seven dependencies are handed to the shared
 * BaseFragmentMembersInjector helpers, and the eighth is read straight into the fragment's
 * activityProvider field. The constructor stores eight providers in a fixed order. Two of them
 * have the same type, EventBus2, so the argument order passed to create decides which bus reaches
 * which field.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MessageDetailsMembersInjector implements MembersInjector {
    /**
     * Set to true in the static block below, so no null check in the constructor ever fails.
     */
    private static final boolean $assertionsOff;
    private final Provider<Application> applicationProvider;
    /**
     * Despite the field names, each field holds the provider type declared here, for example
     * EventBus for bindingProvider.
     */
    private final Provider<EventBus> bindingProvider;
    private final Provider<AnalyticsTracker> eventBusProvider;
    private final Provider<DataBindingHelper2> metricsProvider;
    private final Provider<ScopeUtils> imageLoaderProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<EventBus2> stringProvider;
    private final Provider<EventBus2> themeProvider;

    static {
        $assertionsOff = true;
    }

    @Override
    public final void injectMembers(Object obj) {
        // A non-fragment argument fails this cast with ClassCastException before the null check
        // runs.
        MessageDetailsFragment messageDetailsFragment = (MessageDetailsFragment) obj;
        if (messageDetailsFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseFragmentMembersInjector.injectApplication(messageDetailsFragment, applicationProvider);
        // themeProvider is the second constructor argument; it feeds injectEventBus.
        BaseFragmentMembersInjector.injectEventBus(messageDetailsFragment, themeProvider);
        BaseFragmentMembersInjector.injectSession(messageDetailsFragment, sessionProvider);
        // imageLoaderProvider holds the ScopeUtils provider, the fourth constructor argument, and
        // feeds injectStorage.
        BaseFragmentMembersInjector.injectStorage(messageDetailsFragment, imageLoaderProvider);
        // stringProvider is the fifth constructor argument, the second EventBus2; it feeds
        // injectFragmentEventBus.
        BaseFragmentMembersInjector.injectFragmentEventBus(messageDetailsFragment, stringProvider);
        BaseFragmentMembersInjector.injectBindingFactory(messageDetailsFragment, metricsProvider);
        // eventBusProvider holds the AnalyticsTracker provider, the seventh constructor argument.
        BaseFragmentMembersInjector.injectAnalytics(messageDetailsFragment, eventBusProvider);
        // The EventBus is read once here, at injection time, so the fragment keeps the instance
        // itself rather than a provider.
        messageDetailsFragment.activityProvider = bindingProvider.get();
    }

    /**
     * Each level of nesting stores one provider in argument order before checking the next.
     * Swapping provider2 and provider5 still compiles but exchanges the two event buses.
     */
    private MessageDetailsMembersInjector(Provider<Application> provider, Provider<EventBus2> provider2, Provider<Session> provider3, Provider<ScopeUtils> provider4, Provider<EventBus2> provider5, Provider<DataBindingHelper2> provider6, Provider<AnalyticsTracker> provider7, Provider<EventBus> provider8) {
        if ($assertionsOff || provider != null) {
            applicationProvider = provider;
            if ($assertionsOff || provider2 != null) {
                themeProvider = provider2;
                if ($assertionsOff || provider3 != null) {
                    sessionProvider = provider3;
                    if ($assertionsOff || provider4 != null) {
                        imageLoaderProvider = provider4;
                        if ($assertionsOff || provider5 != null) {
                            stringProvider = provider5;
                            if ($assertionsOff || provider6 != null) {
                                metricsProvider = provider6;
                                if ($assertionsOff || provider7 != null) {
                                    eventBusProvider = provider7;
                                    if ($assertionsOff || provider8 != null) {
                                        bindingProvider = provider8;
                                        return;
                                    }
                                    throw new AssertionError();
                                }
                                throw new AssertionError();
                            }
                            throw new AssertionError();
                        }
                        throw new AssertionError();
                    }
                    throw new AssertionError();
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    /**
     * Forwards the eight providers unchanged and in the same order.
     */
    public static MembersInjector<MessageDetailsFragment> create(Provider<Application> provider, Provider<EventBus2> provider2, Provider<Session> provider3, Provider<ScopeUtils> provider4, Provider<EventBus2> provider5, Provider<DataBindingHelper2> provider6, Provider<AnalyticsTracker> provider7, Provider<EventBus> provider8) {
        return new MessageDetailsMembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }
}

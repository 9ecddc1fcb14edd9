/*
 * Dagger members injector that fills ItemViewModel's four Lazy fields from providers supplied at
 * creation. Each field gets a DoubleCheck-backed Lazy, which calls its provider on the first get()
 * and returns that same instance afterwards. Creating each dependency is therefore put off until a
 * bound function or caller first asks for it.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ItemViewModelInjector implements MembersInjector<ItemViewModel> {
    /**
     * This is a constant true, so the AssertionError branches in the constructor are never taken
     * and the providers are stored as given.
     */
    private static final boolean $assertionsOff = true;
    private final Provider<ToastUtils> bindingsProvider;
    private final Provider<AvatarFactory> authorProvider;
    private final Provider<EventBus2> eventBusProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    @Override
    public final void injectMembers(ItemViewModel instance) {
        // A null target fails at once with NullPointerException, before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Wrapping puts off creating each dependency until something first calls get() on the
            // field.
            instance.bindingsProvider = dagger.internal.DoubleCheck.lazy(bindingsProvider);
            instance.authorProvider = dagger.internal.DoubleCheck.lazy(authorProvider);
            instance.eventBusProvider = dagger.internal.DoubleCheck.lazy(eventBusProvider);
            instance.analyticsTrackerProvider = dagger.internal.DoubleCheck.lazy(analyticsTrackerProvider);
        }
    }

    private ItemViewModelInjector(Provider<ToastUtils> bindingsProvider, Provider<AvatarFactory> authorProvider, Provider<EventBus2> eventBusProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        if (!$assertionsOff) {
            if (bindingsProvider == null) {
                throw new AssertionError();
            }
        }
        this.bindingsProvider = bindingsProvider;
        if (!$assertionsOff) {
            if (authorProvider == null) {
                throw new AssertionError();
            }
        }
        this.authorProvider = authorProvider;
        if (!$assertionsOff) {
            if (eventBusProvider == null) {
                throw new AssertionError();
            }
        }
        this.eventBusProvider = eventBusProvider;
        if (!$assertionsOff) {
            if (analyticsTrackerProvider == null) {
                throw new AssertionError();
            }
        }
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * Arguments map in order to bindingsProvider, authorProvider, eventBusProvider and
     * analyticsTrackerProvider.
     */
    public static MembersInjector<ItemViewModel> create(Provider<ToastUtils> bindingsProvider, Provider<AvatarFactory> authorProvider, Provider<EventBus2> eventBusProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new ItemViewModelInjector(bindingsProvider, authorProvider, eventBusProvider, analyticsTrackerProvider);
    }
}

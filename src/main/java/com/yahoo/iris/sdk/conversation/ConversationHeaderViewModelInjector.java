/*
 * Gives a ConversationHeaderViewModel its ToastUtils, EventBus2 and AnalyticsTracker dependencies.
 * create stores three providers, and each injectMembers call writes a lazy wrapper of each
 * provider into the target's fields, so no dependency is built during injection. The target field
 * names differ from the provider names: the ToastUtils provider lands in presenterProvider, the
 * EventBus2 provider in busProvider and the AnalyticsTracker provider in analyticsProvider.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the injected fields of a ConversationHeaderViewModel from three providers, each wrapped
 * before assignment rather than resolved here.
 */
public final class ConversationHeaderViewModelInjector implements MembersInjector<ConversationHeaderViewModel> {
    /**
     * Always true, so the null checks in the constructor never run and a null provider is only
     * noticed later.
     */
    private static final boolean assertionsDisabled = true;

    /**
     * Kept for the injector's lifetime and wrapped again on every injectMembers call.
     */
    private final Provider<ToastUtils> toastUtilsProvider;

    private final Provider<EventBus2> eventBusProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    @Override
    public final void injectMembers(ConversationHeaderViewModel instance) {
        // Injecting into null fails at once with a clear message instead of on the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // DoubleCheck.lazy calls the provider at most once, on the first get of the wrapper, and
        // returns that same value afterwards.
        instance.presenterProvider = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
        instance.busProvider = dagger.internal.DoubleCheck.lazy(eventBusProvider);
        instance.analyticsProvider = dagger.internal.DoubleCheck.lazy(analyticsTrackerProvider);
    }

    /**
     * Private so instances come only through create.
     */
    private ConversationHeaderViewModelInjector(Provider<ToastUtils> toastUtilsProvider, Provider<EventBus2> eventBusProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider) {
        if (!assertionsDisabled && toastUtilsProvider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = toastUtilsProvider;
        if (!assertionsDisabled && eventBusProvider == null) {
            throw new AssertionError();
        }
        this.eventBusProvider = eventBusProvider;
        if (!assertionsDisabled && analyticsTrackerProvider == null) {
            throw new AssertionError();
        }
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * The only entry point. The providers must come in ToastUtils, EventBus2, AnalyticsTracker
     * order, the order the constructor stores them in.
     */
    public static MembersInjector<ConversationHeaderViewModel> create(Provider<ToastUtils> toastUtilsProvider,
            Provider<EventBus2> eventBusProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new ConversationHeaderViewModelInjector(toastUtilsProvider, eventBusProvider, analyticsTrackerProvider);
    }
}

/*
 * Dagger members injector for PostItemState: application is set directly from its provider, while
 * eventBus, drawableUtils and analytics become Lazy wrappers. PostItemState calls inject at the
 * start of its constructor, and later steps read these fields, such as eventBus.get() and
 * analytics.get() for the reactions trigger and application in FirstFromSenderMarginFunc.
 */
package com.yahoo.iris.sdk.conversation;

import android.app.Application;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects the members of {@link ConversationPostHolder.PostItemState}.
 */
public final class ConversationPostInjector
        implements MembersInjector {
    @Override
    public final void injectMembers(Object object) {
        // The null check follows the cast, so a null object still gets the explicit
        // NullPointerException.
        final ConversationPostHolder.PostItemState instance =
                (ConversationPostHolder.PostItemState) object;
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Resolved eagerly, unlike the other three fields.
        instance.application = this.applicationProvider.get();
        // Each Lazy calls its provider on the first get and caches that instance.
        instance.eventBus = dagger.internal.DoubleCheck.lazy(this.eventBusProvider);
        instance.drawableUtils = dagger.internal.DoubleCheck.lazy(this.drawableUtilsProvider);
        instance.analytics = dagger.internal.DoubleCheck.lazy(this.analyticsProvider);
    }

    private ConversationPostInjector(
            Provider<Application> applicationProvider,
            Provider<EventBus2> eventBusProvider,
            Provider<ToastUtils> drawableUtilsProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        // These asserts take effect only when assertions are enabled.
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert drawableUtilsProvider != null;
        this.drawableUtilsProvider = drawableUtilsProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    private final Provider<Application> applicationProvider;

    private final Provider<EventBus2> eventBusProvider;

    private final Provider<ToastUtils> drawableUtilsProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    /**
     * Static factory; the constructor is private.
     */
    public static MembersInjector<ConversationPostHolder.PostItemState> create(
            Provider<Application> applicationProvider,
            Provider<EventBus2> eventBusProvider,
            Provider<ToastUtils> drawableUtilsProvider,
            Provider<AnalyticsTracker> analyticsProvider) {
        return new ConversationPostInjector(
                applicationProvider, eventBusProvider, drawableUtilsProvider, analyticsProvider);
    }
}

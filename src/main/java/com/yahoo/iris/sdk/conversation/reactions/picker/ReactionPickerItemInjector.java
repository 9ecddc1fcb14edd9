/*
 * Injects the five lazily resolved dependencies of a ReactionPickerItem view holder. create wraps
 * the given providers in an injector. injectMembers then assigns each provider, wrapped in
 * DoubleCheck.lazy, to a holder field, so nothing is built until the holder first calls get().
 * Provider names differ from the holder's field names: reactionSenderProvider feeds
 * analyticsTrackerProvider, imageContextProvider feeds photoLoaderProvider, and themeProvider
 * feeds toastUtilsProvider.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.app.Application;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

/**
 * A static factory for creating MembersInjectors for ReactionPickerItem.
 */
public final class ReactionPickerItemInjector
        implements dagger.MembersInjector<ReactionPickerItem> {
    /**
     * Set to true in the static block, so the constructor's five null checks are skipped.
     */
    private final static boolean assertionsOff;
    private final javax.inject.Provider<EventBus2> busProvider;
    private final javax.inject.Provider<AnalyticsTracker> reactionSenderProvider;
    private final javax.inject.Provider<PhotoLoader> imageContextProvider;
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<ToastUtils> themeProvider;

    private ReactionPickerItemInjector(
            javax.inject.Provider<EventBus2> busProvider,
            javax.inject.Provider<AnalyticsTracker> reactionSenderProvider,
            javax.inject.Provider<PhotoLoader> imageContextProvider,
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<ToastUtils> themeProvider) {
        if (!assertionsOff) {
            if (busProvider == null) { throw new AssertionError(); }
        }
        this.busProvider = busProvider;
        if (!assertionsOff) {
            if (reactionSenderProvider == null) { throw new AssertionError(); }
        }
        this.reactionSenderProvider = reactionSenderProvider;
        if (!assertionsOff) {
            if (imageContextProvider == null) { throw new AssertionError(); }
        }
        this.imageContextProvider = imageContextProvider;
        if (!assertionsOff) {
            if (applicationProvider == null) { throw new AssertionError(); }
        }
        this.applicationProvider = applicationProvider;
        if (!assertionsOff) {
            if (themeProvider == null) { throw new AssertionError(); }
        }
        this.themeProvider = themeProvider;
    }

    @Override
    public final void injectMembers(ReactionPickerItem instance) {
        // A null holder raises NullPointerException before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each wrapper calls its provider on the first get() and returns that result afterwards.
        // The bus, for example, is first needed in sendReaction, and toastUtilsProvider is first
        // needed when bind picks the placeholder.
        instance.busProvider =
                dagger.internal.DoubleCheck.lazy(this.busProvider);
        instance.analyticsTrackerProvider =
                dagger.internal.DoubleCheck.lazy(this.reactionSenderProvider);
        instance.photoLoaderProvider =
                dagger.internal.DoubleCheck.lazy(this.imageContextProvider);
        instance.applicationProvider =
                dagger.internal.DoubleCheck.lazy(this.applicationProvider);
        instance.toastUtilsProvider =
                dagger.internal.DoubleCheck.lazy(this.themeProvider);
    }

    /**
     * This is the only way to build an injector because the constructor is private. It stores the
     * providers in argument order.
     */
    public static dagger.MembersInjector<ReactionPickerItem> create(
            javax.inject.Provider<EventBus2> busProvider,
            javax.inject.Provider<AnalyticsTracker> reactionSenderProvider,
            javax.inject.Provider<PhotoLoader> imageContextProvider,
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<ToastUtils> themeProvider) {
        return
                new ReactionPickerItemInjector(
                        busProvider,
                        reactionSenderProvider,
                        imageContextProvider,
                        applicationProvider,
                        themeProvider);
    }

    static {
        assertionsOff = true;

    }

}

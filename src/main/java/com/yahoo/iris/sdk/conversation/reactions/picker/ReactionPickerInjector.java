/*
 * Injects the dependencies of a ReactionsPickerFragment in two groups. The first five providers
 * (session, scope utilities, analytics, EventBus2 and binding helper) are passed unresolved to
 * BottomSheetMembersInjector helpers. The other five are assigned directly to the fragment's own
 * fields, one eagerly and four as lazies. Provider names do not match the types they carry, so the
 * wiring in injectMembers is the only reliable guide to which provider fills which field.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BottomSheetMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.UrlOpener;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

/**
 * A static factory for creating MembersInjectors for ReactionsPickerFragment.
 */
public final class ReactionPickerInjector
        implements dagger.MembersInjector<ReactionsPickerFragment> {
    /**
     * Set to true once in the static block, so all ten null checks in the constructor are skipped.
     */
    private final static boolean assertionsOff;
    /**
     * Pairing with fragment fields happens by position in injectMembers, not by name. For example,
     * schedulerProvider carries the EventBus stored in eventBus6, and themeProvider carries the
     * ToastUtils stored in toastUtils.
     */
    private final javax.inject.Provider<Session> sessionProvider;
    private final javax.inject.Provider<ScopeUtils> utilsProvider;
    private final javax.inject.Provider<AnalyticsTracker> reactionSenderProvider;
    private final javax.inject.Provider<EventBus2> busProvider;
    private final javax.inject.Provider<DataBindingHelper2> emProvider;
    private final javax.inject.Provider<EventBus> schedulerProvider;
    private final javax.inject.Provider<ToastUtils> themeProvider;
    private final javax.inject.Provider<CommonActions> threadUtilsProvider;
    private final javax.inject.Provider<UrlOpener> listenerUtilsProvider;
    private final javax.inject.Provider<PhotoLoader> imageContextProvider;

    private ReactionPickerInjector(
            javax.inject.Provider<Session> sessionProvider,
            javax.inject.Provider<ScopeUtils> utilsProvider,
            javax.inject.Provider<AnalyticsTracker> reactionSenderProvider,
            javax.inject.Provider<EventBus2> busProvider,
            javax.inject.Provider<DataBindingHelper2> emProvider,
            javax.inject.Provider<EventBus> schedulerProvider,
            javax.inject.Provider<ToastUtils> themeProvider,
            javax.inject.Provider<CommonActions> threadUtilsProvider,
            javax.inject.Provider<UrlOpener> listenerUtilsProvider,
            javax.inject.Provider<PhotoLoader> imageContextProvider) {
        if (!assertionsOff) {
            if (sessionProvider == null) { throw new AssertionError(); }
        }
        this.sessionProvider = sessionProvider;
        if (!assertionsOff) {
            if (utilsProvider == null) { throw new AssertionError(); }
        }
        this.utilsProvider = utilsProvider;
        if (!assertionsOff) {
            if (reactionSenderProvider == null) { throw new AssertionError(); }
        }
        this.reactionSenderProvider = reactionSenderProvider;
        if (!assertionsOff) {
            if (busProvider == null) { throw new AssertionError(); }
        }
        this.busProvider = busProvider;
        if (!assertionsOff) {
            if (emProvider == null) { throw new AssertionError(); }
        }
        this.emProvider = emProvider;
        if (!assertionsOff) {
            if (schedulerProvider == null) { throw new AssertionError(); }
        }
        this.schedulerProvider = schedulerProvider;
        if (!assertionsOff) {
            if (themeProvider == null) { throw new AssertionError(); }
        }
        this.themeProvider = themeProvider;
        if (!assertionsOff) {
            if (threadUtilsProvider == null) { throw new AssertionError(); }
        }
        this.threadUtilsProvider = threadUtilsProvider;
        if (!assertionsOff) {
            if (listenerUtilsProvider == null) { throw new AssertionError(); }
        }
        this.listenerUtilsProvider = listenerUtilsProvider;
        if (!assertionsOff) {
            if (imageContextProvider == null) { throw new AssertionError(); }
        }
        this.imageContextProvider = imageContextProvider;
    }

    @Override
    public final void injectMembers(ReactionsPickerFragment instance) {
        // A null fragment raises NullPointerException before any helper or field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // These helpers receive the raw providers rather than resolved values. Note that
        // utilsProvider, which holds ScopeUtils, goes to injectStorage.
        BottomSheetMembersInjector.injectSession(instance, this.sessionProvider);
        BottomSheetMembersInjector.injectStorage(instance, this.utilsProvider);
        BottomSheetMembersInjector.injectAnalytics(instance, this.reactionSenderProvider);
        BottomSheetMembersInjector.injectEventBus(instance, this.busProvider);
        BottomSheetMembersInjector.injectBindingFactory(instance, this.emProvider);
        // Only this field is resolved eagerly with get() at injection time; the other four keep the
        // wrapped provider returned by dagger.internal.DoubleCheck.lazy.
        instance.eventBus6 =
                this.schedulerProvider.get();
        // Each DoubleCheck wrapper calls its provider on the fragment's first get() and returns
        // that same instance afterwards.
        instance.toastUtils =
                dagger.internal.DoubleCheck.lazy(this.themeProvider);
        instance.commonActions =
                dagger.internal.DoubleCheck.lazy(this.threadUtilsProvider);
        instance.webLauncher =
                dagger.internal.DoubleCheck.lazy(this.listenerUtilsProvider);
        instance.photoLoader =
                dagger.internal.DoubleCheck.lazy(this.imageContextProvider);
    }

    /**
     * This is the only way to obtain an injector because the constructor is private. Every
     * argument is stored in the field of the same name, in the same order.
     */
    public static dagger.MembersInjector<ReactionsPickerFragment> create(
            javax.inject.Provider<Session> sessionProvider,
            javax.inject.Provider<ScopeUtils> utilsProvider,
            javax.inject.Provider<AnalyticsTracker> reactionSenderProvider,
            javax.inject.Provider<EventBus2> busProvider,
            javax.inject.Provider<DataBindingHelper2> emProvider,
            javax.inject.Provider<EventBus> schedulerProvider,
            javax.inject.Provider<ToastUtils> themeProvider,
            javax.inject.Provider<CommonActions> threadUtilsProvider,
            javax.inject.Provider<UrlOpener> listenerUtilsProvider,
            javax.inject.Provider<PhotoLoader> imageContextProvider) {
        return
                new ReactionPickerInjector(
                        sessionProvider,
                        utilsProvider,
                        reactionSenderProvider,
                        busProvider,
                        emProvider,
                        schedulerProvider,
                        themeProvider,
                        threadUtilsProvider,
                        listenerUtilsProvider,
                        imageContextProvider);
    }

    static {
        assertionsOff = true;

    }

}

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
        implements a.b_2<ReactionsPickerFragment> {
    /**
     * Set once in the static block to true, so every null check guarded by it is skipped and null
     * providers are stored as given.
     */
    private final static boolean assertionsOff;
    private final javax.a.a_2<Session> sessionProvider;
    private final javax.a.a_2<ScopeUtils> utilsProvider;
    private final javax.a.a_2<AnalyticsTracker> reactionSenderProvider;
    private final javax.a.a_2<EventBus2> busProvider;
    private final javax.a.a_2<DataBindingHelper2> emProvider;
    private final javax.a.a_2<EventBus> schedulerProvider;
    private final javax.a.a_2<ToastUtils> themeProvider;
    private final javax.a.a_2<CommonActions> threadUtilsProvider;
    private final javax.a.a_2<UrlOpener> listenerUtilsProvider;
    private final javax.a.a_2<PhotoLoader> imageContextProvider;

    /**
     * Private, so instances come only from create; each provider is stored in its matching field
     * in parameter order.
     */
    private ReactionPickerInjector(
            javax.a.a_2<Session> sessionProvider,
            javax.a.a_2<ScopeUtils> utilsProvider,
            javax.a.a_2<AnalyticsTracker> reactionSenderProvider,
            javax.a.a_2<EventBus2> busProvider,
            javax.a.a_2<DataBindingHelper2> emProvider,
            javax.a.a_2<EventBus> schedulerProvider,
            javax.a.a_2<ToastUtils> themeProvider,
            javax.a.a_2<CommonActions> threadUtilsProvider,
            javax.a.a_2<UrlOpener> listenerUtilsProvider,
            javax.a.a_2<PhotoLoader> imageContextProvider) {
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

    /**
     * Fills the fragment's members. A null instance always throws, whatever assertionsOff holds.
     */
    @Override
    public final void a(ReactionsPickerFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The first five providers go through the shared bottom-sheet injector helpers; the rest
        // are set directly on the fragment.
        BottomSheetMembersInjector.injectSession(instance, this.sessionProvider);
        BottomSheetMembersInjector.injectStorage(instance, this.utilsProvider);
        BottomSheetMembersInjector.injectAnalytics(instance, this.reactionSenderProvider);
        BottomSheetMembersInjector.injectEventBus(instance, this.busProvider);
        BottomSheetMembersInjector.injectBindingFactory(instance, this.emProvider);
        // Only this field is resolved eagerly with a() at injection time; the other four keep the
        // wrapped provider returned by a.a.b_2.b.
        instance.eventBus6 =
                this.schedulerProvider.a();
        instance.viewUtils =
                a.a.b_2.b(this.themeProvider);
        instance.reactionManager =
                a.a.b_2.b(this.threadUtilsProvider);
        instance.webLauncher =
                a.a.b_2.b(this.listenerUtilsProvider);
        instance.dataHelper =
                a.a.b_2.b(this.imageContextProvider);
    }

    /**
     * Arguments are passed straight to the private constructor in the same order, so a swapped
     * argument of the same type is not caught here.
     */
    public static a.b_2<ReactionsPickerFragment> create(
            javax.a.a_2<Session> sessionProvider,
            javax.a.a_2<ScopeUtils> utilsProvider,
            javax.a.a_2<AnalyticsTracker> reactionSenderProvider,
            javax.a.a_2<EventBus2> busProvider,
            javax.a.a_2<DataBindingHelper2> emProvider,
            javax.a.a_2<EventBus> schedulerProvider,
            javax.a.a_2<ToastUtils> themeProvider,
            javax.a.a_2<CommonActions> threadUtilsProvider,
            javax.a.a_2<UrlOpener> listenerUtilsProvider,
            javax.a.a_2<PhotoLoader> imageContextProvider) {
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
        // Because this is true, the constructor's AssertionError branches never run.
        assertionsOff = true;

    }

}

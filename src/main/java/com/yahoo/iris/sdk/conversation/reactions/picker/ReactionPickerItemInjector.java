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
        implements a.b_2<ReactionPickerItem> {
    /**
     * Always true, so the constructor's null checks never run.
     */
    private final static boolean assertionsOff;
    private final javax.a.a_2<EventBus2> busProvider;
    private final javax.a.a_2<AnalyticsTracker> reactionSenderProvider;
    private final javax.a.a_2<PhotoLoader> imageContextProvider;
    private final javax.a.a_2<Application> applicationProvider;
    private final javax.a.a_2<ToastUtils> themeProvider;

    /**
     * Private; built only through create, and each argument is stored in its matching field in
     * order.
     */
    private ReactionPickerItemInjector(
            javax.a.a_2<EventBus2> busProvider,
            javax.a.a_2<AnalyticsTracker> reactionSenderProvider,
            javax.a.a_2<PhotoLoader> imageContextProvider,
            javax.a.a_2<Application> applicationProvider,
            javax.a.a_2<ToastUtils> themeProvider) {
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

    /**
     * Sets all five providers on the item as wrapped providers; nothing is resolved here, so use
     * by attach or click does the resolving. A null instance always throws.
     */
    @Override
    public final void a(ReactionPickerItem instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.busProvider =
                a.a.b_2.b(this.busProvider);
        instance.reactionSenderProvider =
                a.a.b_2.b(this.reactionSenderProvider);
        instance.imageContextProvider =
                a.a.b_2.b(this.imageContextProvider);
        instance.applicationProvider =
                a.a.b_2.b(this.applicationProvider);
        instance.themeProvider =
                a.a.b_2.b(this.themeProvider);
    }

    /**
     * Static factory; argument order must match the constructor, since several parameters share a
     * generic shape.
     */
    public static a.b_2<ReactionPickerItem> create(
            javax.a.a_2<EventBus2> busProvider,
            javax.a.a_2<AnalyticsTracker> reactionSenderProvider,
            javax.a.a_2<PhotoLoader> imageContextProvider,
            javax.a.a_2<Application> applicationProvider,
            javax.a.a_2<ToastUtils> themeProvider) {
        return
                new ReactionPickerItemInjector(
                        busProvider,
                        reactionSenderProvider,
                        imageContextProvider,
                        applicationProvider,
                        themeProvider);
    }

    static {
        // Fixed at class init; the guarded asserts stay disabled.
        assertionsOff = true;

    }

}

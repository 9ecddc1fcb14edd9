package com.yahoo.iris.sdk.conversation.reactions.picker;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.utils.GroupHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * A static factory for creating MembersInjectors for ReactionItemViewModel.
 */
public final class ReactionItemViewModelInjector
        implements a.b_2<ReactionPickerItem.ReactionItemViewModel> {
    /**
     * True from class init, so null providers pass the constructor unchecked.
     */
    private final static boolean assertionsOff;
    private final javax.a.a_2<Application> applicationProvider;
    private final javax.a.a_2<Session> sessionProvider;
    private final javax.a.a_2<ToastUtils> utilsProvider;
    private final javax.a.a_2<GroupHelper> subtitleProvider;

    private ReactionItemViewModelInjector(
            javax.a.a_2<Application> applicationProvider,
            javax.a.a_2<Session> sessionProvider,
            javax.a.a_2<ToastUtils> utilsProvider,
            javax.a.a_2<GroupHelper> subtitleProvider) {
        if (!assertionsOff) {
            if (applicationProvider == null) { throw new AssertionError(); }
        }
        this.applicationProvider = applicationProvider;
        if (!assertionsOff) {
            if (sessionProvider == null) { throw new AssertionError(); }
        }
        this.sessionProvider = sessionProvider;
        if (!assertionsOff) {
            if (utilsProvider == null) { throw new AssertionError(); }
        }
        this.utilsProvider = utilsProvider;
        if (!assertionsOff) {
            if (subtitleProvider == null) { throw new AssertionError(); }
        }
        this.subtitleProvider = subtitleProvider;
    }

    /**
     * Application and Session are resolved at injection time; the two utility providers stay
     * wrapped. This must run before the view model constructor reads utilsProvider.
     */
    @Override
    public final void a(ReactionPickerItem.ReactionItemViewModel instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.application =
                this.applicationProvider.a();
        instance.session =
                this.sessionProvider.a();
        instance.utilsProvider =
                a.a.b_2.b(this.utilsProvider);
        instance.subtitleProvider =
                a.a.b_2.b(this.subtitleProvider);
    }

    /**
     * Arguments go in order to the private constructor.
     */
    public static a.b_2<ReactionPickerItem.ReactionItemViewModel> create(
            javax.a.a_2<Application> applicationProvider,
            javax.a.a_2<Session> sessionProvider,
            javax.a.a_2<ToastUtils> utilsProvider,
            javax.a.a_2<GroupHelper> subtitleProvider) {
        return
                new ReactionItemViewModelInjector(
                        applicationProvider,
                        sessionProvider,
                        utilsProvider,
                        subtitleProvider);
    }

    static {
        // Turns off the constructor null checks.
        assertionsOff = true;

    }

}

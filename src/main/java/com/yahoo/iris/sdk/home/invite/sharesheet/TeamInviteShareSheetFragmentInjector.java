/*
 * Dagger members injector for TeamInviteShareSheetFragment. create() takes nine providers in a
 * fixed order, and the private constructor stores each in its field. injectMembers first hands
 * five of them to BottomSheetMembersInjector's static helpers for the base class fields, then
 * wraps the other four as Lazy values on the fragment itself. Match each field by its provided
 * type, not its name; for example settingsProvider holds the EventBus2 provider and
 * contextProvider the DataBindingHelper2 provider.
 */
package com.yahoo.iris.sdk.home.invite.sharesheet;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BottomSheetMembersInjector;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ConnectivityMonitor;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.TeamInviteHelper;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the base bottom sheet members, then the four lazy fields declared on the fragment.
 */
public final class TeamInviteShareSheetFragmentInjector implements MembersInjector<TeamInviteShareSheetFragment> {

    /**
     * Always true, so none of the null checks in the constructor ever throw.
     */
    private static final boolean assertionsOff = true;
    /**
     * The first five providers are used only for the bottom sheet base fields, and the last four
     * only for the fragment's own lazy fields.
     */
    private final Provider<Session> sessionProvider;
    private final Provider<ScopeUtils> dataProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<EventBus2> settingsProvider;
    private final Provider<DataBindingHelper2> contextProvider;
    private final Provider<ToastUtils> windowProvider;
    private final Provider<ConnectivityMonitor> shareMessageProvider;
    private final Provider<TeamInviteHelper> inviteDataProvider;
    private final Provider<ActivityUtils> navigationBarProvider;

    @Override
    public final void injectMembers(TeamInviteShareSheetFragment instance) {
        // A null instance always fails, whatever assertionsOff holds.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base class members are injected before the fragment's own fields.
        BottomSheetMembersInjector.injectSession(instance, sessionProvider);
        // dataProvider supplies ScopeUtils through injectStorage.
        BottomSheetMembersInjector.injectStorage(instance, dataProvider);
        BottomSheetMembersInjector.injectAnalytics(instance, analyticsProvider);
        // settingsProvider supplies EventBus2 through injectEventBus.
        BottomSheetMembersInjector.injectEventBus(instance, settingsProvider);
        // contextProvider supplies DataBindingHelper2 through injectBindingFactory.
        BottomSheetMembersInjector.injectBindingFactory(instance, contextProvider);
        // Each provider is wrapped as a Lazy, so the dependency is fetched on first get().
        instance.windowSizeProvider = dagger.internal.DoubleCheck.lazy(windowProvider);
        // shareTextProvider receives the ConnectivityMonitor provider.
        instance.shareTextProvider = dagger.internal.DoubleCheck.lazy(shareMessageProvider);
        // inviteProvider receives the TeamInviteHelper provider.
        instance.inviteProvider = dagger.internal.DoubleCheck.lazy(inviteDataProvider);
        // navigationBarProvider receives the ActivityUtils provider.
        instance.navigationBarProvider = dagger.internal.DoubleCheck.lazy(navigationBarProvider);
    }

    private TeamInviteShareSheetFragmentInjector(Provider<Session> sessionProvider, Provider<ScopeUtils> dataProvider,
            Provider<AnalyticsTracker> analyticsProvider, Provider<EventBus2> settingsProvider, Provider<DataBindingHelper2> contextProvider,
            Provider<ToastUtils> windowProvider, Provider<ConnectivityMonitor> shareMessageProvider, Provider<TeamInviteHelper> inviteDataProvider,
            Provider<ActivityUtils> navigationBarProvider) {
        // Each field below is written whether or not its argument is null.
        if (!assertionsOff && sessionProvider == null) {
            throw new AssertionError();
        }
        this.sessionProvider = sessionProvider;
        if (!assertionsOff && dataProvider == null) {
            throw new AssertionError();
        }
        this.dataProvider = dataProvider;
        if (!assertionsOff && analyticsProvider == null) {
            throw new AssertionError();
        }
        this.analyticsProvider = analyticsProvider;
        if (!assertionsOff && settingsProvider == null) {
            throw new AssertionError();
        }
        this.settingsProvider = settingsProvider;
        if (!assertionsOff && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
        if (!assertionsOff && windowProvider == null) {
            throw new AssertionError();
        }
        this.windowProvider = windowProvider;
        if (!assertionsOff && shareMessageProvider == null) {
            throw new AssertionError();
        }
        this.shareMessageProvider = shareMessageProvider;
        if (!assertionsOff && inviteDataProvider == null) {
            throw new AssertionError();
        }
        this.inviteDataProvider = inviteDataProvider;
        if (!assertionsOff && navigationBarProvider == null) {
            throw new AssertionError();
        }
        this.navigationBarProvider = navigationBarProvider;
    }

    /**
     * Public factory; the constructor is private.
     */
    public static MembersInjector<TeamInviteShareSheetFragment> create(Provider<Session> sessionProvider,
            Provider<ScopeUtils> dataProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<EventBus2> settingsProvider,
            Provider<DataBindingHelper2> contextProvider,
            Provider<ToastUtils> windowProvider, Provider<ConnectivityMonitor> shareMessageProvider,
            Provider<TeamInviteHelper> inviteDataProvider, Provider<ActivityUtils> navigationBarProvider) {
        // All nine parameters have distinct provided types, so passing an argument in the wrong
        // position fails to compile instead of injecting the wrong dependency.
        return new TeamInviteShareSheetFragmentInjector(sessionProvider, dataProvider,
                analyticsProvider, settingsProvider, contextProvider, windowProvider,
                shareMessageProvider, inviteDataProvider, navigationBarProvider);
    }
}

/*
 * Dagger members injector for the invite share sheet fragment. create takes ten providers in a
 * fixed order and stores them. injectMembers passes seven of them to BaseFragmentMembersInjector's
 * static methods, then assigns the fragment's own fields as DoubleCheck lazies. viewProvider and
 * analyticsProvider are handed to both steps.
 */
package com.yahoo.iris.sdk.new_team;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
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
 * Injects the base activity fields through BaseFragmentMembersInjector, then the five lazy fields
 * declared by the share sheet fragment.
 */
public final class TeamInviteShareSheetFragment_MembersInjector
        implements MembersInjector<TeamInviteShareSheetFragment> {
    private final Provider<Application> applicationProvider;

    /**
     * Goes to injectEventBus; pictureLoaderProvider has the same EventBus2 type and goes to
     * injectFragmentEventBus, so the two are told apart only by their position in create's
     * arguments.
     */
    private final Provider<EventBus2> imageLoaderProvider;

    private final Provider<Session> sessionProvider;

    private final Provider<ScopeUtils> featureProvider;

    private final Provider<EventBus2> pictureLoaderProvider;

    /**
     * Also given to injectBindingFactory, and wrapped separately for the fragment's viewProvider
     * field.
     */
    private final Provider<DataBindingHelper2> viewProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    /**
     * Fills the fragment's resourcesProvider field, which is typed ToastUtils.
     */
    private final Provider<ToastUtils> resourcesProvider;

    /**
     * Fills shareProvider, typed ConnectivityMonitor, which InviteShareClickListener uses to build
     * the share intent.
     */
    private final Provider<ConnectivityMonitor> shareProvider;

    /**
     * Wrapped for inviteManagerProvider, which showInviteOptions uses to request the invite link.
     */
    private final Provider<TeamInviteHelper> inviteManagerProvider;

    private TeamInviteShareSheetFragment_MembersInjector(
            Provider<Application> applicationProvider,
            Provider<EventBus2> imageLoaderProvider,
            Provider<Session> sessionProvider,
            Provider<ScopeUtils> featureProvider,
            Provider<EventBus2> pictureLoaderProvider,
            Provider<DataBindingHelper2> viewProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<ToastUtils> resourcesProvider,
            Provider<ConnectivityMonitor> shareProvider,
            Provider<TeamInviteHelper> inviteManagerProvider) {
        // Each check is skipped while $assertionsDisabled is true, which the static block sets.
        if (!$assertionsDisabled && applicationProvider == null) {
            throw new AssertionError();
        }
        this.applicationProvider = applicationProvider;
        if (!$assertionsDisabled && imageLoaderProvider == null) {
            throw new AssertionError();
        }
        this.imageLoaderProvider = imageLoaderProvider;
        if (!$assertionsDisabled && sessionProvider == null) {
            throw new AssertionError();
        }
        this.sessionProvider = sessionProvider;
        if (!$assertionsDisabled && featureProvider == null) {
            throw new AssertionError();
        }
        this.featureProvider = featureProvider;
        if (!$assertionsDisabled && pictureLoaderProvider == null) {
            throw new AssertionError();
        }
        this.pictureLoaderProvider = pictureLoaderProvider;
        if (!$assertionsDisabled && viewProvider == null) {
            throw new AssertionError();
        }
        this.viewProvider = viewProvider;
        if (!$assertionsDisabled && analyticsProvider == null) {
            throw new AssertionError();
        }
        this.analyticsProvider = analyticsProvider;
        if (!$assertionsDisabled && resourcesProvider == null) {
            throw new AssertionError();
        }
        this.resourcesProvider = resourcesProvider;
        if (!$assertionsDisabled && shareProvider == null) {
            throw new AssertionError();
        }
        this.shareProvider = shareProvider;
        if (!$assertionsDisabled && inviteManagerProvider == null) {
            throw new AssertionError();
        }
        this.inviteManagerProvider = inviteManagerProvider;
    }

    /**
     * Arguments are stored in the order received; because two are EventBus2, swapping them still
     * compiles but swaps which base setter each one reaches.
     */
    public static MembersInjector<TeamInviteShareSheetFragment> create(
            Provider<Application> applicationProvider,
            Provider<EventBus2> imageLoaderProvider,
            Provider<Session> sessionProvider,
            Provider<ScopeUtils> featureProvider,
            Provider<EventBus2> pictureLoaderProvider,
            Provider<DataBindingHelper2> viewProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<ToastUtils> resourcesProvider,
            Provider<ConnectivityMonitor> shareProvider,
            Provider<TeamInviteHelper> inviteManagerProvider) {
        return new TeamInviteShareSheetFragment_MembersInjector(
                applicationProvider,
                imageLoaderProvider,
                sessionProvider,
                featureProvider,
                pictureLoaderProvider,
                viewProvider,
                analyticsProvider,
                resourcesProvider,
                shareProvider,
                inviteManagerProvider);
    }

    @Override
    public void injectMembers(TeamInviteShareSheetFragment instance) {
        // A null fragment is rejected before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base setters run first; injectStorage receives featureProvider and injectSession
        // receives the Session provider.
        BaseFragmentMembersInjector.injectApplication(instance, applicationProvider);
        BaseFragmentMembersInjector.injectEventBus(instance, imageLoaderProvider);
        BaseFragmentMembersInjector.injectSession(instance, sessionProvider);
        BaseFragmentMembersInjector.injectStorage(instance, featureProvider);
        BaseFragmentMembersInjector.injectFragmentEventBus(instance, pictureLoaderProvider);
        BaseFragmentMembersInjector.injectBindingFactory(instance, viewProvider);
        BaseFragmentMembersInjector.injectAnalytics(instance, analyticsProvider);
        // Each of the five fragment fields gets a fresh lazy, resolved on first get() and cached
        // for this fragment.
        instance.resourcesProvider = dagger.internal.DoubleCheck.lazy(resourcesProvider);
        instance.shareProvider = dagger.internal.DoubleCheck.lazy(shareProvider);
        instance.viewProvider = dagger.internal.DoubleCheck.lazy(viewProvider);
        instance.inviteManagerProvider = dagger.internal.DoubleCheck.lazy(inviteManagerProvider);
        // This is the same provider already passed to injectAnalytics above.
        instance.analyticsProvider = dagger.internal.DoubleCheck.lazy(analyticsProvider);
    }

    /**
     * Set to true in the static block, which makes the constructor's null checks short-circuit.
     */
    private static final boolean $assertionsDisabled;

    static {
        $assertionsDisabled = true;
    }
}

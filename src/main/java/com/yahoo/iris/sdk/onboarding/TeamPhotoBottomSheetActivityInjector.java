/*
 * Fills the dependencies of a TeamPhotoBottomSheetActivity from eighteen Providers. create is the
 * only way to build an instance; it goes through the private constructor, which stores each
 * Provider after an assertion check that the static assertionsDisabled flag turns off.
 * injectMembers then hands the stored Providers to static helpers of IrisActivityMembersInjector,
 * one call per activity member. Each field is tied to its helper only by the calls in
 * injectMembers, not by its name.
 */
package com.yahoo.iris.sdk.onboarding;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.IrisActivityMembersInjector;
import com.yahoo.iris.sdk.ModelHolder;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.ConnectivityHelper;
import com.yahoo.iris.sdk.utils.ConnectivityMonitor;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.PermissionsUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamPhotoBottomSheetActivityInjector
        implements MembersInjector<TeamPhotoBottomSheetActivity> {
    /**
     * Passed to injectAnalytics.
     */
    private final Provider<AnalyticsTracker> analytics;

    /**
     * This field and diskCache both supply an EventBus; they go to injectDispatcher and
     * injectScheduler respectively, so swapping them would still compile.
     */
    private final Provider<EventBus> bitmapCache;

    private final Provider<EventBus> diskCache;

    private final Provider<Session> session;

    private final Provider<ApplicationStateManager> accountManager;

    private final Provider<ToastUtils> toaster;

    /**
     * Supplies ErrorDrawableResolver and is passed to injectFeatures.
     */
    private final Provider<ErrorDrawableResolver> networkMonitor;

    /**
     * Supplies ConnectivityMonitor and is passed to injectEventBus.
     */
    private final Provider<ConnectivityMonitor> imageCache;

    /**
     * Supplies a Variable holding the session's ConnectionState and is passed to
     * injectSessionVariable.
     */
    private final Provider<Variable<Session.ConnectionState>> currentUserVariable;

    /**
     * Supplies ModelHolder and is passed to injectActivityTracker.
     */
    private final Provider<ModelHolder> appComponent;

    /**
     * Supplies AccessibilityAnnouncer and is passed to injectUtils.
     */
    private final Provider<AccessibilityAnnouncer> clock;

    /**
     * Supplies ScopeUtils and is passed to injectStorage.
     */
    private final Provider<ScopeUtils> featureFlags;

    /**
     * Supplies a Variable whose value is an action on a FragmentActivity; passed to injectActions.
     */
    private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityActionVariable;

    /**
     * Supplies ActivityUtils and is passed to injectCrashReporter.
     */
    private final Provider<ActivityUtils> pushManager;

    private final Provider<PermissionsUtils> permissionsUtils;

    /**
     * Supplies CommonActions and is passed to injectTelemetry.
     */
    private final Provider<CommonActions> preferences;

    /**
     * Supplies ConnectivityHelper and is passed to injectResources.
     */
    private final Provider<ConnectivityHelper> featureToggles;

    /**
     * Supplies MediaUtils and is passed to injectPreferences.
     */
    private final Provider<MediaUtils> crashReporter;

    @Override
    public final void injectMembers(TeamPhotoBottomSheetActivity instance) {
        // Fails before any helper is called, so no member is touched and the message names the
        // cause.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each line passes a Provider, not a ready instance, to the helper for one activity
        // member. The helpers run in this fixed order, from injectAnalytics to injectNetworkState.
        IrisActivityMembersInjector.injectAnalytics(instance, analytics);
        IrisActivityMembersInjector.injectDispatcher(instance, bitmapCache);
        IrisActivityMembersInjector.injectScheduler(instance, diskCache);
        IrisActivityMembersInjector.injectSession(instance, session);
        IrisActivityMembersInjector.injectAccount(instance, accountManager);
        IrisActivityMembersInjector.injectNetwork(instance, toaster);
        IrisActivityMembersInjector.injectFeatures(instance, networkMonitor);
        IrisActivityMembersInjector.injectEventBus(instance, imageCache);
        IrisActivityMembersInjector.injectSessionVariable(instance, currentUserVariable);
        IrisActivityMembersInjector.injectActivityTracker(instance, appComponent);
        IrisActivityMembersInjector.injectUtils(instance, clock);
        IrisActivityMembersInjector.injectStorage(instance, featureFlags);
        IrisActivityMembersInjector.injectActions(instance, activityActionVariable);
        IrisActivityMembersInjector.injectCrashReporter(instance, pushManager);
        IrisActivityMembersInjector.injectPermissions(instance, permissionsUtils);
        IrisActivityMembersInjector.injectTelemetry(instance, preferences);
        IrisActivityMembersInjector.injectResources(instance, featureToggles);
        IrisActivityMembersInjector.injectPreferences(instance, crashReporter);
        // toaster is handed out a second time here, so injectNetwork and injectNetworkState both
        // receive the same ToastUtils provider.
        IrisActivityMembersInjector.injectNetworkState(instance, toaster);
    }

    /**
     * The constructor is private, so instances come only from create. Its parameter order must
     * match both create's parameter list and the call inside create. bitmapCache and diskCache are
     * both Provider<EventBus>, so exchanging their positions would bind them wrongly without a
     * compile error.
     */
    private TeamPhotoBottomSheetActivityInjector(
            Provider<AnalyticsTracker> analytics,
            Provider<EventBus> bitmapCache,
            Provider<EventBus> diskCache,
            Provider<Session> session,
            Provider<ApplicationStateManager> accountManager,
            Provider<ToastUtils> toaster,
            Provider<ErrorDrawableResolver> networkMonitor,
            Provider<ConnectivityMonitor> imageCache,
            Provider<Variable<Session.ConnectionState>> currentUserVariable,
            Provider<ModelHolder> appComponent,
            Provider<AccessibilityAnnouncer> clock,
            Provider<ScopeUtils> featureFlags,
            Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityActionVariable,
            Provider<ActivityUtils> pushManager,
            Provider<PermissionsUtils> permissionsUtils,
            Provider<CommonActions> preferences,
            Provider<ConnectivityHelper> featureToggles,
            Provider<MediaUtils> crashReporter) {
        // Because the flag is true, a null Provider here is stored without complaint rather than
        // rejected.
        if (!assertionsDisabled && analytics == null) {
            throw new AssertionError();
        }
        this.analytics = analytics;
        if (!assertionsDisabled && bitmapCache == null) {
            throw new AssertionError();
        }
        this.bitmapCache = bitmapCache;
        if (!assertionsDisabled && diskCache == null) {
            throw new AssertionError();
        }
        this.diskCache = diskCache;
        if (!assertionsDisabled && session == null) {
            throw new AssertionError();
        }
        this.session = session;
        if (!assertionsDisabled && accountManager == null) {
            throw new AssertionError();
        }
        this.accountManager = accountManager;
        if (!assertionsDisabled && toaster == null) {
            throw new AssertionError();
        }
        this.toaster = toaster;
        if (!assertionsDisabled && networkMonitor == null) {
            throw new AssertionError();
        }
        this.networkMonitor = networkMonitor;
        if (!assertionsDisabled && imageCache == null) {
            throw new AssertionError();
        }
        this.imageCache = imageCache;
        if (!assertionsDisabled && currentUserVariable == null) {
            throw new AssertionError();
        }
        this.currentUserVariable = currentUserVariable;
        if (!assertionsDisabled && appComponent == null) {
            throw new AssertionError();
        }
        this.appComponent = appComponent;
        if (!assertionsDisabled && clock == null) {
            throw new AssertionError();
        }
        this.clock = clock;
        if (!assertionsDisabled && featureFlags == null) {
            throw new AssertionError();
        }
        this.featureFlags = featureFlags;
        if (!assertionsDisabled && activityActionVariable == null) {
            throw new AssertionError();
        }
        this.activityActionVariable = activityActionVariable;
        if (!assertionsDisabled && pushManager == null) {
            throw new AssertionError();
        }
        this.pushManager = pushManager;
        if (!assertionsDisabled && permissionsUtils == null) {
            throw new AssertionError();
        }
        this.permissionsUtils = permissionsUtils;
        if (!assertionsDisabled && preferences == null) {
            throw new AssertionError();
        }
        this.preferences = preferences;
        if (!assertionsDisabled && featureToggles == null) {
            throw new AssertionError();
        }
        this.featureToggles = featureToggles;
        if (!assertionsDisabled && crashReporter == null) {
            throw new AssertionError();
        }
        this.crashReporter = crashReporter;
    }

    /**
     * Public factory and the only caller of the private constructor; it forwards all eighteen
     * Providers in the same order.
     */
    public static MembersInjector<TeamPhotoBottomSheetActivity> create(
            Provider<AnalyticsTracker> analytics,
            Provider<EventBus> bitmapCache,
            Provider<EventBus> diskCache,
            Provider<Session> session,
            Provider<ApplicationStateManager> accountManager,
            Provider<ToastUtils> toaster,
            Provider<ErrorDrawableResolver> networkMonitor,
            Provider<ConnectivityMonitor> imageCache,
            Provider<Variable<Session.ConnectionState>> currentUserVariable,
            Provider<ModelHolder> appComponent,
            Provider<AccessibilityAnnouncer> clock,
            Provider<ScopeUtils> featureFlags,
            Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> activityActionVariable,
            Provider<ActivityUtils> pushManager,
            Provider<PermissionsUtils> permissionsUtils,
            Provider<CommonActions> preferences,
            Provider<ConnectivityHelper> featureToggles,
            Provider<MediaUtils> crashReporter) {
        return new TeamPhotoBottomSheetActivityInjector(analytics, bitmapCache, diskCache, session, accountManager, toaster, networkMonitor, imageCache, currentUserVariable, appComponent, clock, featureFlags, activityActionVariable, pushManager, permissionsUtils, preferences, featureToggles, crashReporter);
    }

    // Always set, so the provider null checks in the constructor never fire.
    static {
        assertionsDisabled = true;
    }

    /**
     * Blank static final assigned exactly once by the static block above. Java allows this
     * assignment even though the declaration comes later in the source.
     */
    private static final boolean assertionsDisabled;
}

/*
 * Fills the injectable members of a BlockedPeopleActivity. The static create method is the only
 * way to build an instance, because the constructor is private. It stores eighteen providers in
 * final fields that never change afterwards. injectMembers then passes those providers, not
 * resolved values, to nineteen static methods of IrisActivityMembersInjector in a fixed sequence.
 * Reading each value and writing each field happens inside those helpers, and nothing is resolved
 * when the injector is built.
 */
package com.yahoo.iris.sdk.settings;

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

import javax.inject.Provider;

/**
 * Implements dagger.MembersInjector, so it can be used wherever a
 * MembersInjector<BlockedPeopleActivity> is expected. It never constructs the activity; it only
 * injects into one that already exists.
 */
public final class BlockedPeopleActivityMembersInjector implements dagger.MembersInjector<BlockedPeopleActivity> {
    /**
     * Set once to true in the static block and never changed. So every guard of the form
     * !$assertionsOff && x == null evaluates to false, and none of the constructor's
     * AssertionError branches can run.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    /**
     * Each field keeps the Provider handed to create. The Provider itself, not its value, is what
     * reaches the helper methods, so any lookup happens only inside those helpers.
     */
    private final Provider<AnalyticsTracker> analyticsTracker;
    /**
     * dispatcher and scheduler share the type Provider<EventBus>, so exchanging them in a call to
     * create compiles without complaint. Their positions in the argument list alone decide which
     * one reaches injectDispatcher and which reaches injectScheduler.
     */
    private final Provider<EventBus> dispatcher;
    private final Provider<EventBus> scheduler;
    private final Provider<Session> session;
    private final Provider<ApplicationStateManager> applicationStateManager;
    private final Provider<ToastUtils> toastUtils;
    private final Provider<ErrorDrawableResolver> errorDrawableResolver;
    private final Provider<ConnectivityMonitor> connectivityMonitor;
    private final Provider<Variable<Session.ConnectionState>> connectionState;
    private final Provider<ModelHolder> modelHolder;
    private final Provider<AccessibilityAnnouncer> accessibilityAnnouncer;
    private final Provider<ScopeUtils> scopeUtils;
    private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentAction;
    private final Provider<ActivityUtils> activityUtils;
    private final Provider<PermissionsUtils> permissionsUtils;
    private final Provider<CommonActions> commonActions;
    private final Provider<ConnectivityHelper> connectivityHelper;
    private final Provider<MediaUtils> mediaUtils;

    /**
     * Runs the helper calls strictly in the listed sequence on the same activity. If one helper
     * throws, the later ones are skipped. Calling this twice on one activity repeats every call.
     */
    @Override
    public final void injectMembers(BlockedPeopleActivity blockedPeopleActivity) {
        // A null target is rejected up front with a NullPointerException carrying a fixed message,
        // before any provider is passed anywhere.
        if (blockedPeopleActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each helper receives exactly the provider written beside it, and what it does with that
        // provider is decided in IrisActivityMembersInjector. Keep this pairing when editing the
        // list.
        IrisActivityMembersInjector.injectAnalytics(blockedPeopleActivity, analyticsTracker);
        IrisActivityMembersInjector.injectDispatcher(blockedPeopleActivity, dispatcher);
        IrisActivityMembersInjector.injectScheduler(blockedPeopleActivity, scheduler);
        IrisActivityMembersInjector.injectSession(blockedPeopleActivity, session);
        IrisActivityMembersInjector.injectAccount(blockedPeopleActivity, applicationStateManager);
        IrisActivityMembersInjector.injectNetwork(blockedPeopleActivity, toastUtils);
        IrisActivityMembersInjector.injectFeatures(blockedPeopleActivity, errorDrawableResolver);
        IrisActivityMembersInjector.injectEventBus(blockedPeopleActivity, connectivityMonitor);
        IrisActivityMembersInjector.injectSessionVariable(blockedPeopleActivity, connectionState);
        IrisActivityMembersInjector.injectActivityTracker(blockedPeopleActivity, modelHolder);
        IrisActivityMembersInjector.injectUtils(blockedPeopleActivity, accessibilityAnnouncer);
        IrisActivityMembersInjector.injectStorage(blockedPeopleActivity, scopeUtils);
        IrisActivityMembersInjector.injectActions(blockedPeopleActivity, fragmentAction);
        IrisActivityMembersInjector.injectCrashReporter(blockedPeopleActivity, activityUtils);
        IrisActivityMembersInjector.injectPermissions(blockedPeopleActivity, permissionsUtils);
        IrisActivityMembersInjector.injectTelemetry(blockedPeopleActivity, commonActions);
        IrisActivityMembersInjector.injectResources(blockedPeopleActivity, connectivityHelper);
        IrisActivityMembersInjector.injectPreferences(blockedPeopleActivity, mediaUtils);
        // The toastUtils provider reaches two helpers: injectNetwork above and injectNetworkState
        // here. Every other provider goes to exactly one helper.
        IrisActivityMembersInjector.injectNetworkState(blockedPeopleActivity, toastUtils);
    }

    /**
     * Private, so create is the entry point. Its parameter order matches create's order exactly,
     * and create forwards the arguments one to one.
     */
    private BlockedPeopleActivityMembersInjector(
            Provider<AnalyticsTracker> analyticsTracker,
            Provider<EventBus> dispatcher,
            Provider<EventBus> scheduler,
            Provider<Session> session,
            Provider<ApplicationStateManager> applicationStateManager,
            Provider<ToastUtils> toastUtils,
            Provider<ErrorDrawableResolver> errorDrawableResolver,
            Provider<ConnectivityMonitor> connectivityMonitor,
            Provider<Variable<Session.ConnectionState>> connectionState,
            Provider<ModelHolder> modelHolder,
            Provider<AccessibilityAnnouncer> accessibilityAnnouncer,
            Provider<ScopeUtils> scopeUtils,
            Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentAction,
            Provider<ActivityUtils> activityUtils,
            Provider<PermissionsUtils> permissionsUtils,
            Provider<CommonActions> commonActions,
            Provider<ConnectivityHelper> connectivityHelper,
            Provider<MediaUtils> mediaUtils) {
        // This check and each one after it are inert because $assertionsOff is true, so a null
        // provider is stored without error. Nothing in this class tests it again before
        // injectMembers hands it to a helper.
        if (!$assertionsOff && analyticsTracker == null) {
            throw new AssertionError();
        }
        // Fields are assigned right after their own check, in parameter order; no field depends on
        // another.
        this.analyticsTracker = analyticsTracker;
        if (!$assertionsOff && dispatcher == null) {
            throw new AssertionError();
        }
        this.dispatcher = dispatcher;
        if (!$assertionsOff && scheduler == null) {
            throw new AssertionError();
        }
        this.scheduler = scheduler;
        if (!$assertionsOff && session == null) {
            throw new AssertionError();
        }
        this.session = session;
        if (!$assertionsOff && applicationStateManager == null) {
            throw new AssertionError();
        }
        this.applicationStateManager = applicationStateManager;
        if (!$assertionsOff && toastUtils == null) {
            throw new AssertionError();
        }
        this.toastUtils = toastUtils;
        if (!$assertionsOff && errorDrawableResolver == null) {
            throw new AssertionError();
        }
        this.errorDrawableResolver = errorDrawableResolver;
        if (!$assertionsOff && connectivityMonitor == null) {
            throw new AssertionError();
        }
        this.connectivityMonitor = connectivityMonitor;
        if (!$assertionsOff && connectionState == null) {
            throw new AssertionError();
        }
        this.connectionState = connectionState;
        if (!$assertionsOff && modelHolder == null) {
            throw new AssertionError();
        }
        this.modelHolder = modelHolder;
        if (!$assertionsOff && accessibilityAnnouncer == null) {
            throw new AssertionError();
        }
        this.accessibilityAnnouncer = accessibilityAnnouncer;
        if (!$assertionsOff && scopeUtils == null) {
            throw new AssertionError();
        }
        this.scopeUtils = scopeUtils;
        if (!$assertionsOff && fragmentAction == null) {
            throw new AssertionError();
        }
        this.fragmentAction = fragmentAction;
        if (!$assertionsOff && activityUtils == null) {
            throw new AssertionError();
        }
        this.activityUtils = activityUtils;
        if (!$assertionsOff && permissionsUtils == null) {
            throw new AssertionError();
        }
        this.permissionsUtils = permissionsUtils;
        if (!$assertionsOff && commonActions == null) {
            throw new AssertionError();
        }
        this.commonActions = commonActions;
        if (!$assertionsOff && connectivityHelper == null) {
            throw new AssertionError();
        }
        this.connectivityHelper = connectivityHelper;
        if (!$assertionsOff && mediaUtils == null) {
            throw new AssertionError();
        }
        this.mediaUtils = mediaUtils;
    }

    /**
     * Static factory over the private constructor. It adds no checks or defaults, returns a new
     * injector on every call and types it as the dagger.MembersInjector interface.
     */
    public static dagger.MembersInjector<BlockedPeopleActivity> create(
            Provider<AnalyticsTracker> analyticsTracker,
            Provider<EventBus> dispatcher,
            Provider<EventBus> scheduler,
            Provider<Session> session,
            Provider<ApplicationStateManager> applicationStateManager,
            Provider<ToastUtils> toastUtils,
            Provider<ErrorDrawableResolver> errorDrawableResolver,
            Provider<ConnectivityMonitor> connectivityMonitor,
            Provider<Variable<Session.ConnectionState>> connectionState,
            Provider<ModelHolder> modelHolder,
            Provider<AccessibilityAnnouncer> accessibilityAnnouncer,
            Provider<ScopeUtils> scopeUtils,
            Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentAction,
            Provider<ActivityUtils> activityUtils,
            Provider<PermissionsUtils> permissionsUtils,
            Provider<CommonActions> commonActions,
            Provider<ConnectivityHelper> connectivityHelper,
            Provider<MediaUtils> mediaUtils) {
        return new BlockedPeopleActivityMembersInjector(analyticsTracker, dispatcher, scheduler, session, applicationStateManager, toastUtils, errorDrawableResolver, connectivityMonitor, connectionState, modelHolder, accessibilityAnnouncer, scopeUtils, fragmentAction, activityUtils, permissionsUtils, commonActions, connectivityHelper, mediaUtils);
    }

}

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

import javax.a.a_2;

/**
 * Injects every BlockedPeopleActivity member through the static helpers on
 * IrisActivityMembersInjector.
 */
public final class BlockedPeopleActivityMembersInjector implements a.b_2<BlockedPeopleActivity> {
    /**
     * Always true, so the null checks in the constructor never throw.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final a_2<AnalyticsTracker> analyticsTracker;
    private final a_2<EventBus> dispatcher;
    private final a_2<EventBus> scheduler;
    private final a_2<Session> session;
    private final a_2<ApplicationStateManager> applicationStateManager;
    private final a_2<ToastUtils> toastUtils;
    private final a_2<ErrorDrawableResolver> errorDrawableResolver;
    private final a_2<ConnectivityMonitor> connectivityMonitor;
    private final a_2<Variable<Session.ConnectionState>> connectionState;
    private final a_2<ModelHolder> modelHolder;
    private final a_2<AccessibilityAnnouncer> accessibilityAnnouncer;
    private final a_2<ScopeUtils> scopeUtils;
    private final a_2<Variable<Action1<android.support.v4.app.j>>> fragmentAction;
    private final a_2<ActivityUtils> activityUtils;
    private final a_2<PermissionsUtils> permissionsUtils;
    private final a_2<CommonActions> commonActions;
    private final a_2<ConnectivityHelper> connectivityHelper;
    private final a_2<MediaUtils> mediaUtils;

    /**
     * Throws NullPointerException on a null activity before any helper is called.
     */
    @Override
    public final void a(BlockedPeopleActivity blockedPeopleActivity) {
        if (blockedPeopleActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // dispatcher and scheduler have the same type. Swapping them would compile but inject each
        // one into the other's slot.
        IrisActivityMembersInjector.injectAnalyticsTracker(blockedPeopleActivity, analyticsTracker);
        IrisActivityMembersInjector.injectDispatcher(blockedPeopleActivity, dispatcher);
        IrisActivityMembersInjector.injectScheduler(blockedPeopleActivity, scheduler);
        IrisActivityMembersInjector.injectSession(blockedPeopleActivity, session);
        IrisActivityMembersInjector.injectApplicationStateManager(blockedPeopleActivity, applicationStateManager);
        IrisActivityMembersInjector.injectToastUtils(blockedPeopleActivity, toastUtils);
        IrisActivityMembersInjector.injectErrorDrawableResolver(blockedPeopleActivity, errorDrawableResolver);
        IrisActivityMembersInjector.injectConnectivityMonitor(blockedPeopleActivity, connectivityMonitor);
        IrisActivityMembersInjector.injectConnectionState(blockedPeopleActivity, connectionState);
        IrisActivityMembersInjector.injectModelHolder(blockedPeopleActivity, modelHolder);
        IrisActivityMembersInjector.injectAccessibilityAnnouncer(blockedPeopleActivity, accessibilityAnnouncer);
        IrisActivityMembersInjector.injectScopeUtils(blockedPeopleActivity, scopeUtils);
        IrisActivityMembersInjector.injectFragmentAction(blockedPeopleActivity, fragmentAction);
        IrisActivityMembersInjector.injectActivityUtils(blockedPeopleActivity, activityUtils);
        IrisActivityMembersInjector.injectPermissionsUtils(blockedPeopleActivity, permissionsUtils);
        IrisActivityMembersInjector.injectCommonActions(blockedPeopleActivity, commonActions);
        IrisActivityMembersInjector.injectConnectivityHelper(blockedPeopleActivity, connectivityHelper);
        IrisActivityMembersInjector.injectMediaUtils(blockedPeopleActivity, mediaUtils);
        // toastUtils is passed a second time, here to the toaster slot, so both slots receive the
        // same toastUtils field.
        IrisActivityMembersInjector.injectToaster(blockedPeopleActivity, toastUtils);
    }

    /**
     * There are eighteen parameters and two of them share the EventBus type. create forwards its
     * arguments in exactly this order.
     */
    private BlockedPeopleActivityMembersInjector(
            a_2<AnalyticsTracker> analyticsTracker,
            a_2<EventBus> dispatcher,
            a_2<EventBus> scheduler,
            a_2<Session> session,
            a_2<ApplicationStateManager> applicationStateManager,
            a_2<ToastUtils> toastUtils,
            a_2<ErrorDrawableResolver> errorDrawableResolver,
            a_2<ConnectivityMonitor> connectivityMonitor,
            a_2<Variable<Session.ConnectionState>> connectionState,
            a_2<ModelHolder> modelHolder,
            a_2<AccessibilityAnnouncer> accessibilityAnnouncer,
            a_2<ScopeUtils> scopeUtils,
            a_2<Variable<Action1<android.support.v4.app.j>>> fragmentAction,
            a_2<ActivityUtils> activityUtils,
            a_2<PermissionsUtils> permissionsUtils,
            a_2<CommonActions> commonActions,
            a_2<ConnectivityHelper> connectivityHelper,
            a_2<MediaUtils> mediaUtils) {
        // This guard is inert while $assertionsOff is true. A null argument is stored and only
        // fails when it is later used.
        if (!$assertionsOff && analyticsTracker == null) {
            throw new AssertionError();
        }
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
     * Its parameter order matches the constructor one for one.
     */
    public static a.b_2<BlockedPeopleActivity> create(
            a_2<AnalyticsTracker> analyticsTracker,
            a_2<EventBus> dispatcher,
            a_2<EventBus> scheduler,
            a_2<Session> session,
            a_2<ApplicationStateManager> applicationStateManager,
            a_2<ToastUtils> toastUtils,
            a_2<ErrorDrawableResolver> errorDrawableResolver,
            a_2<ConnectivityMonitor> connectivityMonitor,
            a_2<Variable<Session.ConnectionState>> connectionState,
            a_2<ModelHolder> modelHolder,
            a_2<AccessibilityAnnouncer> accessibilityAnnouncer,
            a_2<ScopeUtils> scopeUtils,
            a_2<Variable<Action1<android.support.v4.app.j>>> fragmentAction,
            a_2<ActivityUtils> activityUtils,
            a_2<PermissionsUtils> permissionsUtils,
            a_2<CommonActions> commonActions,
            a_2<ConnectivityHelper> connectivityHelper,
            a_2<MediaUtils> mediaUtils) {
        // The argument order must match the constructor because several types repeat.
        return new BlockedPeopleActivityMembersInjector(analyticsTracker, dispatcher, scheduler, session, applicationStateManager, toastUtils, errorDrawableResolver, connectivityMonitor, connectionState, modelHolder, accessibilityAnnouncer, scopeUtils, fragmentAction, activityUtils, permissionsUtils, commonActions, connectivityHelper, mediaUtils);
    }

}

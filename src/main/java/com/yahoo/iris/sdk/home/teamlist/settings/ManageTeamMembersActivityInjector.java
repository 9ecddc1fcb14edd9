/*
 * Fills the dependency fields of a ManageTeamMembersActivity from eighteen providers supplied once
 * through create. The private constructor only stores the providers. injectMembers then passes
 * them to the static setters of IrisActivityMembersInjector for the base activity's fields, and
 * wraps three of them in Lazy instances for fields the activity declares itself. Providers are
 * kept rather than instances, so nothing is obtained at construction, and one injector can serve
 * any number of activities.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.IrisActivityMembersInjector;
import com.yahoo.iris.sdk.ModelHolder;
import com.yahoo.iris.sdk.utils.AccessibilityAnnouncer;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.ConnectivityHelper;
import com.yahoo.iris.sdk.utils.ConnectivityMonitor;
import com.yahoo.iris.sdk.utils.ActivityUtils;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.PermissionsUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import dagger.Lazy;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ManageTeamMembersActivityInjector implements MembersInjector {
    /**
     * The setter a provider ends up feeding is fixed only by injectMembers, not by its name, so
     * follow that method before changing one.
     */
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<EventBus> eventBusProvider;
    /**
     * eventBusProvider feeds injectDispatcher, while this one feeds both injectScheduler and the
     * activity's own busProvider, so the activity's bus field comes from this provider.
     */
    private final Provider<EventBus> stickyEventBusProvider;
    /**
     * Feeds injectSession and, wrapped in a Lazy, the activity's sessionProvider field.
     */
    private final Provider<Session> sessionProvider;
    private final Provider<ApplicationStateManager> accountManagerProvider;
    /**
     * Used three times: by injectNetwork, by injectNetworkState, and as the source of the
     * activity's Lazy toasterProvider.
     */
    private final Provider<ToastUtils> toasterProvider;
    private final Provider<ErrorDrawableResolver> helperProvider;
    private final Provider<ConnectivityMonitor> connectivityMonitorProvider;
    private final Provider<Variable<Session.ConnectionState>> sessionVariableProvider;
    private final Provider<ModelHolder> appProvider;
    private final Provider<AccessibilityAnnouncer> utilsProvider;
    private final Provider<ScopeUtils> subscriptionsProvider;
    private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionVariableProvider;
    private final Provider<ActivityUtils> activityUtilsProvider;
    private final Provider<PermissionsUtils> permissionsUtilsProvider;
    private final Provider<CommonActions> commonActionsProvider;
    private final Provider<ConnectivityHelper> connectivityHelperProvider;
    private final Provider<MediaUtils> mediaUtilsProvider;
    /**
     * Because this constant is true, the left operand of every constructor check is false, so no
     * AssertionError is ever thrown and a null provider is stored without any error here.
     */
    private static final boolean assertionsOff = true;

    /**
     * Must run before the activity reads any injected field. The setter calls follow the
     * constructor's parameter order, except that toasterProvider is passed a second time at the
     * end.
     */
    @Override
    public final void injectMembers(final Object obj) {
        // The cast comes before the null check. A null passes the cast and is caught below, while
        // an object of any other class throws ClassCastException first.
        final ManageTeamMembersActivity manageTeamMembersActivity = (ManageTeamMembersActivity) obj;
        // Same message as MemberActionsFragmentInjector uses for a null target.
        if (manageTeamMembersActivity == null)
            throw new NullPointerException("Cannot inject members into a null reference");

        // These setters receive the providers themselves, not instances; when each provider is
        // resolved is up to IrisActivityMembersInjector.
        IrisActivityMembersInjector.injectAnalytics(manageTeamMembersActivity, analyticsProvider);
        IrisActivityMembersInjector.injectDispatcher(manageTeamMembersActivity, eventBusProvider);
        IrisActivityMembersInjector.injectScheduler(manageTeamMembersActivity, stickyEventBusProvider);
        IrisActivityMembersInjector.injectSession(manageTeamMembersActivity, sessionProvider);
        IrisActivityMembersInjector.injectAccount(manageTeamMembersActivity, accountManagerProvider);
        IrisActivityMembersInjector.injectNetwork(manageTeamMembersActivity, toasterProvider);
        IrisActivityMembersInjector.injectFeatures(manageTeamMembersActivity, helperProvider);
        IrisActivityMembersInjector.injectEventBus(manageTeamMembersActivity, connectivityMonitorProvider);
        IrisActivityMembersInjector.injectSessionVariable(manageTeamMembersActivity, sessionVariableProvider);
        IrisActivityMembersInjector.injectActivityTracker(manageTeamMembersActivity, appProvider);
        IrisActivityMembersInjector.injectUtils(manageTeamMembersActivity, utilsProvider);
        IrisActivityMembersInjector.injectStorage(manageTeamMembersActivity, subscriptionsProvider);
        IrisActivityMembersInjector.injectActions(manageTeamMembersActivity, actionVariableProvider);
        IrisActivityMembersInjector.injectCrashReporter(manageTeamMembersActivity, activityUtilsProvider);
        IrisActivityMembersInjector.injectPermissions(manageTeamMembersActivity, permissionsUtilsProvider);
        IrisActivityMembersInjector.injectTelemetry(manageTeamMembersActivity, commonActionsProvider);
        IrisActivityMembersInjector.injectResources(manageTeamMembersActivity, connectivityHelperProvider);
        IrisActivityMembersInjector.injectPreferences(manageTeamMembersActivity, mediaUtilsProvider);
        IrisActivityMembersInjector.injectNetworkState(manageTeamMembersActivity, toasterProvider);
        // DoubleCheck.lazy returns a Lazy that calls the provider's get at most once and then
        // returns the cached value. A fresh Lazy per injection gives each activity its own cached
        // instance.
        Lazy<EventBus> eventBus = dagger.internal.DoubleCheck.lazy(stickyEventBusProvider);
        manageTeamMembersActivity.busProvider = eventBus;
        // MemberRemovedErrorHandler and MemberRemovedSuccessHandler call get on this Lazy before
        // showing a toast, so the instance is obtained no later than the first removal result.
        Lazy<ToastUtils> toastUtils = dagger.internal.DoubleCheck.lazy(toasterProvider);
        manageTeamMembersActivity.toasterProvider = toastUtils;
        Lazy<Session> session = dagger.internal.DoubleCheck.lazy(sessionProvider);
        manageTeamMembersActivity.sessionProvider = session;
    }

    /**
     * Private, so instances come only from create. Each parameter is stored in the field of the
     * same name after its check.
     */
    private ManageTeamMembersActivityInjector(final Provider<AnalyticsTracker> analyticsProvider, final Provider<EventBus> eventBusProvider, final Provider<EventBus> stickyEventBusProvider, final Provider<Session> sessionProvider, final Provider<ApplicationStateManager> accountManagerProvider, final Provider<ToastUtils> toasterProvider, final Provider<ErrorDrawableResolver> helperProvider, final Provider<ConnectivityMonitor> connectivityMonitorProvider, final Provider<Variable<Session.ConnectionState>> sessionVariableProvider, final Provider<ModelHolder> appProvider, final Provider<AccessibilityAnnouncer> utilsProvider, final Provider<ScopeUtils> subscriptionsProvider, final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionVariableProvider, final Provider<ActivityUtils> activityUtilsProvider, final Provider<PermissionsUtils> permissionsUtilsProvider, final Provider<CommonActions> commonActionsProvider, final Provider<ConnectivityHelper> connectivityHelperProvider, final Provider<MediaUtils> mediaUtilsProvider) {
        if (!assertionsOff && analyticsProvider == null)
            throw new AssertionError();

        this.analyticsProvider = analyticsProvider;
        if (!assertionsOff && eventBusProvider == null)
            throw new AssertionError();

        this.eventBusProvider = eventBusProvider;
        if (!assertionsOff && stickyEventBusProvider == null)
            throw new AssertionError();

        this.stickyEventBusProvider = stickyEventBusProvider;
        if (!assertionsOff && sessionProvider == null)
            throw new AssertionError();

        this.sessionProvider = sessionProvider;
        if (!assertionsOff && accountManagerProvider == null)
            throw new AssertionError();

        this.accountManagerProvider = accountManagerProvider;
        if (!assertionsOff && toasterProvider == null)
            throw new AssertionError();

        this.toasterProvider = toasterProvider;
        if (!assertionsOff && helperProvider == null)
            throw new AssertionError();

        this.helperProvider = helperProvider;
        if (!assertionsOff && connectivityMonitorProvider == null)
            throw new AssertionError();

        this.connectivityMonitorProvider = connectivityMonitorProvider;
        if (!assertionsOff && sessionVariableProvider == null)
            throw new AssertionError();

        this.sessionVariableProvider = sessionVariableProvider;
        if (!assertionsOff && appProvider == null)
            throw new AssertionError();

        this.appProvider = appProvider;
        if (!assertionsOff && utilsProvider == null)
            throw new AssertionError();

        this.utilsProvider = utilsProvider;
        if (!assertionsOff && subscriptionsProvider == null)
            throw new AssertionError();

        this.subscriptionsProvider = subscriptionsProvider;
        if (!assertionsOff && actionVariableProvider == null)
            throw new AssertionError();

        this.actionVariableProvider = actionVariableProvider;
        if (!assertionsOff && activityUtilsProvider == null)
            throw new AssertionError();

        this.activityUtilsProvider = activityUtilsProvider;
        if (!assertionsOff && permissionsUtilsProvider == null)
            throw new AssertionError();

        this.permissionsUtilsProvider = permissionsUtilsProvider;
        if (!assertionsOff && commonActionsProvider == null)
            throw new AssertionError();

        this.commonActionsProvider = commonActionsProvider;
        if (!assertionsOff && connectivityHelperProvider == null)
            throw new AssertionError();

        this.connectivityHelperProvider = connectivityHelperProvider;
        if (!assertionsOff && mediaUtilsProvider == null)
            throw new AssertionError();

        this.mediaUtilsProvider = mediaUtilsProvider;
    }

    /**
     * Takes the eighteen providers in the exact order the constructor expects. Swapping two of the
     * same type, such as the two EventBus providers, still compiles but changes which field each
     * bus reaches.
     */
    public static MembersInjector<ManageTeamMembersActivity> create(final Provider<AnalyticsTracker> analyticsProvider, final Provider<EventBus> eventBusProvider, final Provider<EventBus> stickyEventBusProvider, final Provider<Session> sessionProvider, final Provider<ApplicationStateManager> accountManagerProvider, final Provider<ToastUtils> toasterProvider, final Provider<ErrorDrawableResolver> helperProvider, final Provider<ConnectivityMonitor> connectivityMonitorProvider, final Provider<Variable<Session.ConnectionState>> sessionVariableProvider, final Provider<ModelHolder> appProvider, final Provider<AccessibilityAnnouncer> utilsProvider, final Provider<ScopeUtils> subscriptionsProvider, final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionVariableProvider, final Provider<ActivityUtils> activityUtilsProvider, final Provider<PermissionsUtils> permissionsUtilsProvider, final Provider<CommonActions> commonActionsProvider, final Provider<ConnectivityHelper> connectivityHelperProvider, final Provider<MediaUtils> mediaUtilsProvider) {
        return new ManageTeamMembersActivityInjector(analyticsProvider, eventBusProvider, stickyEventBusProvider, sessionProvider, accountManagerProvider, toasterProvider, helperProvider, connectivityMonitorProvider, sessionVariableProvider, appProvider, utilsProvider, subscriptionsProvider, actionVariableProvider, activityUtilsProvider, permissionsUtilsProvider, commonActionsProvider, connectivityHelperProvider, mediaUtilsProvider);
    }
}

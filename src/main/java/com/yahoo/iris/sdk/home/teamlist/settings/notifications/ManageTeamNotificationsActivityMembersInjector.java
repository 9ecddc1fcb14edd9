/*
 * Holds eighteen providers. For each ManageTeamNotificationsActivity, it first passes them to
 * nineteen static IrisActivityMembersInjector setters and then sets three of the activity's own
 * fields to lazy wrappers. create is the only way to build one; it passes its eighteen arguments,
 * in the same order, to the private constructor, which stores each in a final field. Several
 * providers are read more than once: toaster by two setters and one own field, teamNotifications
 * by injectTelemetry and teamNotificationSettings, and subscriptionBus by injectScheduler and
 * eventBus10. Field names do not follow their types, so take the pairing from the declarations.
 */
package com.yahoo.iris.sdk.home.teamlist.settings.notifications;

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
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Fills the activity's injected fields. The inherited IrisActivity fields are set first and this
 * class's own lazy fields are set after them.
 */
public final class ManageTeamNotificationsActivityMembersInjector implements MembersInjector<ManageTeamNotificationsActivity> {
    /**
     * This flag is set to true in the static block, so none of the null checks in the constructor
     * ever throw.
     */
    private static final boolean $assertionsOff;

    /**
     * The setters receive the stored providers themselves, not wrappers, and each one gets the
     * activity as its first argument.
     */
    @Override
    public final void injectMembers(ManageTeamNotificationsActivity instance) {
        // Passing a null activity fails at once with a clear message instead of failing later on
        // the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each setter call pairs the activity with one stored provider, and setter names and
        // provider names often disagree, so check each pairing against the field types below
        // before moving a line.
        IrisActivityMembersInjector.injectAnalytics(instance, this.analytics);
        // bus goes to injectDispatcher and subscriptionBus goes to injectScheduler. Both are
        // Provider<EventBus>, so swapping these two lines would still compile.
        IrisActivityMembersInjector.injectDispatcher(instance, this.bus);
        IrisActivityMembersInjector.injectScheduler(instance, this.subscriptionBus);
        IrisActivityMembersInjector.injectSession(instance, this.session);
        // accountProvider supplies an ApplicationStateManager.
        IrisActivityMembersInjector.injectAccount(instance, this.accountProvider);
        // The same ToastUtils provider is passed to both injectNetwork and injectNetworkState.
        IrisActivityMembersInjector.injectNetwork(instance, this.toaster);
        // preferences supplies an ErrorDrawableResolver, even though a separate setter,
        // injectPreferences, receives dataManager.
        IrisActivityMembersInjector.injectFeatures(instance, this.preferences);
        // The provider named uiHelper supplies a ConnectivityMonitor; as with the other fields
        // here, the name does not match the type.
        IrisActivityMembersInjector.injectEventBus(instance, this.uiHelper);
        // sessionVariable supplies a Variable of Session.ConnectionState.
        IrisActivityMembersInjector.injectSessionVariable(instance, this.sessionVariable);
        // The next three lines pair appScope with a ModelHolder, networkHelper with an
        // AccessibilityAnnouncer, and imageLoader with ScopeUtils, as the field declarations show.
        IrisActivityMembersInjector.injectActivityTracker(instance, this.appScope);
        IrisActivityMembersInjector.injectUtils(instance, this.networkHelper);
        IrisActivityMembersInjector.injectStorage(instance, this.imageLoader);
        // actionVariable yields a Variable holding an Action1 over FragmentActivity;
        // fragmentHelper, on the next line, yields ActivityUtils.
        IrisActivityMembersInjector.injectActions(instance, this.actionVariable);
        IrisActivityMembersInjector.injectCrashReporter(instance, this.fragmentHelper);
        IrisActivityMembersInjector.injectPermissions(instance, this.permissions);
        // teamNotifications is a CommonActions provider; it is used here and again below for
        // teamNotificationSettings.
        IrisActivityMembersInjector.injectTelemetry(instance, this.teamNotifications);
        // notificationCenter supplies a ConnectivityHelper, and dataManager on the next line
        // supplies a MediaUtils.
        IrisActivityMembersInjector.injectResources(instance, this.notificationCenter);
        IrisActivityMembersInjector.injectPreferences(instance, this.dataManager);
        // toaster is also wrapped below for the activity's own toaster field, which makes three
        // places that draw from this one provider.
        IrisActivityMembersInjector.injectNetworkState(instance, this.toaster);
        // DoubleCheck.lazy defers creation until the first get() call and returns that same
        // instance on every later call. This means a dependency is only built if it is actually
        // used.
        instance.teamNotificationSettings = DoubleCheck.lazy(this.teamNotifications);
        instance.toaster = DoubleCheck.lazy(this.toaster);
        // eventBus10 comes from subscriptionBus, which is the same provider given to
        // injectScheduler, not the one given to injectDispatcher. Posters must use the bus that
        // the activity registers on, or its handlers will not receive their events.
        instance.eventBus10 = DoubleCheck.lazy(this.subscriptionBus);
    }

    /**
     * Final fields, set once in the constructor and read on every injection; the same provider
     * instances serve every activity this injector fills.
     */
    private final Provider<AnalyticsTracker> analytics;
    private final Provider<EventBus> bus;
    /**
     * Same type as bus, so only the parameter order in create and the constructor keeps the two
     * apart.
     */
    private final Provider<EventBus> subscriptionBus;
    private final Provider<Session> session;
    private final Provider<ApplicationStateManager> accountProvider;
    /**
     * Read three times per injection: by injectNetwork, by injectNetworkState and for the toaster
     * field.
     */
    private final Provider<ToastUtils> toaster;
    private final Provider<ErrorDrawableResolver> preferences;
    private final Provider<ConnectivityMonitor> uiHelper;
    private final Provider<Variable<Session.ConnectionState>> sessionVariable;
    private final Provider<ModelHolder> appScope;
    private final Provider<AccessibilityAnnouncer> networkHelper;
    private final Provider<ScopeUtils> imageLoader;
    private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionVariable;
    private final Provider<ActivityUtils> fragmentHelper;
    private final Provider<PermissionsUtils> permissions;
    /**
     * Read twice per injection: by injectTelemetry and for teamNotificationSettings.
     */
    private final Provider<CommonActions> teamNotifications;
    private final Provider<ConnectivityHelper> notificationCenter;
    private final Provider<MediaUtils> dataManager;

    static {
        // Because this is true, !$assertionsOff is false, and each && check in the constructor
        // stops before it looks at its parameter.
        $assertionsOff = true;
    }

    /**
     * The constructor is private; instances are made through create.
     */
    private ManageTeamNotificationsActivityMembersInjector(
            Provider<AnalyticsTracker> analytics,
            Provider<EventBus> bus,
            Provider<EventBus> subscriptionBus,
            Provider<Session> session,
            Provider<ApplicationStateManager> accountProvider,
            Provider<ToastUtils> toaster,
            Provider<ErrorDrawableResolver> preferences,
            Provider<ConnectivityMonitor> uiHelper,
            Provider<Variable<Session.ConnectionState>> sessionVariable,
            Provider<ModelHolder> appScope,
            Provider<AccessibilityAnnouncer> networkHelper,
            Provider<ScopeUtils> imageLoader,
            Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionVariable,
            Provider<ActivityUtils> fragmentHelper,
            Provider<PermissionsUtils> permissions,
            Provider<CommonActions> teamNotifications,
            Provider<ConnectivityHelper> notificationCenter,
            Provider<MediaUtils> dataManager) {
        // Each parameter is checked and then stored before the next one is considered, in
        // declaration order, and a null provider is stored as given.
        if (!$assertionsOff && analytics == null) {
            throw new AssertionError();
        }
        this.analytics = analytics;
        if (!$assertionsOff && bus == null) {
            throw new AssertionError();
        }
        this.bus = bus;
        if (!$assertionsOff && subscriptionBus == null) {
            throw new AssertionError();
        }
        this.subscriptionBus = subscriptionBus;
        if (!$assertionsOff && session == null) {
            throw new AssertionError();
        }
        this.session = session;
        if (!$assertionsOff && accountProvider == null) {
            throw new AssertionError();
        }
        this.accountProvider = accountProvider;
        if (!$assertionsOff && toaster == null) {
            throw new AssertionError();
        }
        this.toaster = toaster;
        if (!$assertionsOff && preferences == null) {
            throw new AssertionError();
        }
        this.preferences = preferences;
        if (!$assertionsOff && uiHelper == null) {
            throw new AssertionError();
        }
        this.uiHelper = uiHelper;
        if (!$assertionsOff && sessionVariable == null) {
            throw new AssertionError();
        }
        this.sessionVariable = sessionVariable;
        if (!$assertionsOff && appScope == null) {
            throw new AssertionError();
        }
        this.appScope = appScope;
        if (!$assertionsOff && networkHelper == null) {
            throw new AssertionError();
        }
        this.networkHelper = networkHelper;
        if (!$assertionsOff && imageLoader == null) {
            throw new AssertionError();
        }
        this.imageLoader = imageLoader;
        if (!$assertionsOff && actionVariable == null) {
            throw new AssertionError();
        }
        this.actionVariable = actionVariable;
        if (!$assertionsOff && fragmentHelper == null) {
            throw new AssertionError();
        }
        this.fragmentHelper = fragmentHelper;
        if (!$assertionsOff && permissions == null) {
            throw new AssertionError();
        }
        this.permissions = permissions;
        if (!$assertionsOff && teamNotifications == null) {
            throw new AssertionError();
        }
        this.teamNotifications = teamNotifications;
        if (!$assertionsOff && notificationCenter == null) {
            throw new AssertionError();
        }
        this.notificationCenter = notificationCenter;
        if (!$assertionsOff && dataManager == null) {
            throw new AssertionError();
        }
        // Once this line runs, all eighteen fields are assigned; with the flag true, the
        // constructor has no other way out.
        this.dataManager = dataManager;
    }

    /**
     * Factory entry point for the component. The arguments must be passed in the order listed,
     * because two of the parameters share the type Provider<EventBus> and swapping them would not
     * cause a compile error.
     */
    public static MembersInjector<ManageTeamNotificationsActivity> create(
            Provider<AnalyticsTracker> analytics,
            Provider<EventBus> bus,
            Provider<EventBus> subscriptionBus,
            Provider<Session> session,
            Provider<ApplicationStateManager> accountProvider,
            Provider<ToastUtils> toaster,
            Provider<ErrorDrawableResolver> preferences,
            Provider<ConnectivityMonitor> uiHelper,
            Provider<Variable<Session.ConnectionState>> sessionVariable,
            Provider<ModelHolder> appScope,
            Provider<AccessibilityAnnouncer> networkHelper,
            Provider<ScopeUtils> imageLoader,
            Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionVariable,
            Provider<ActivityUtils> fragmentHelper,
            Provider<PermissionsUtils> permissions,
            Provider<CommonActions> teamNotifications,
            Provider<ConnectivityHelper> notificationCenter,
            Provider<MediaUtils> dataManager) {

        // The arguments are forwarded by position with no checks of their own, so create accepts
        // exactly what the constructor accepts.
        return new ManageTeamNotificationsActivityMembersInjector(
                analytics,
                bus,
                subscriptionBus,
                session,
                accountProvider,
                toaster,
                preferences,
                uiHelper,
                sessionVariable,
                appScope,
                networkHelper,
                imageLoader,
                actionVariable,
                fragmentHelper,
                permissions,
                teamNotifications,
                notificationCenter,
                dataManager);
    }
}

/*
 * Injects a NewDirectMessageActivity from nineteen providers that the private constructor stores.
 * injectMembers first hands those providers to the static IrisActivityMembersInjector methods for
 * the base activity fields, in a fixed order, and then sets the activity's own three lazy fields.
 * Wiring follows provider types and constructor argument order rather than field names:
 * imageLoader and thumbnailLoader both supply EventBus, and navigator supplies ToastUtils.
 * Instances are built only through the static create factory.
 */
package com.yahoo.iris.sdk.new_team;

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
import com.yahoo.iris.sdk.utils.DirectMessageCreator;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.PermissionsUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.account.ApplicationStateManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewDirectMessageActivity_MembersInjector implements MembersInjector<NewDirectMessageActivity> {

    /**
     * Supplies the AnalyticsTracker for the base analytics injection.
     */
    private final Provider<AnalyticsTracker> analytics;

    /**
     * Supplies an EventBus and is passed only to injectDispatcher.
     */
    private final Provider<EventBus> imageLoader;

    /**
     * Also supplies an EventBus and is used twice: for injectScheduler and for the lazy
     * eventBusProvider.
     */
    private final Provider<EventBus> thumbnailLoader;

    /**
     * Supplies the Session for the base session injection.
     */
    private final Provider<Session> session;

    /**
     * Supplies the ApplicationStateManager passed to injectAccount.
     */
    private final Provider<ApplicationStateManager> accountManager;

    /**
     * Supplies ToastUtils and is used three times: injectNetwork, injectNetworkState and the lazy
     * toolbarProvider.
     */
    private final Provider<ToastUtils> navigator;

    /**
     * Supplies the ErrorDrawableResolver passed to injectFeatures.
     */
    private final Provider<ErrorDrawableResolver> preferences;

    /**
     * Supplies the ConnectivityMonitor passed to injectEventBus.
     */
    private final Provider<ConnectivityMonitor> networkMonitor;

    /**
     * Supplies the Variable that holds the session's connection state.
     */
    private final Provider<Variable<Session.ConnectionState>> sessionVariable;

    /**
     * Supplies the ModelHolder passed to injectActivityTracker.
     */
    private final Provider<ModelHolder> appComponent;

    /**
     * Supplies the AccessibilityAnnouncer passed to injectUtils.
     */
    private final Provider<AccessibilityAnnouncer> stringProvider;

    /**
     * Supplies the ScopeUtils passed to injectStorage.
     */
    private final Provider<ScopeUtils> teamService;

    /**
     * Supplies a Variable that holds an action on a FragmentActivity, passed to injectActions.
     */
    private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentRequester;

    /**
     * Supplies the ActivityUtils passed to injectCrashReporter.
     */
    private final Provider<ActivityUtils> dialogHelper;

    private final Provider<PermissionsUtils> permissions;

    /**
     * Supplies the CommonActions passed to injectTelemetry.
     */
    private final Provider<CommonActions> toaster;

    /**
     * Supplies the ConnectivityHelper passed to injectResources.
     */
    private final Provider<ConnectivityHelper> contactLoader;

    /**
     * Supplies the MediaUtils passed to injectPreferences.
     */
    private final Provider<MediaUtils> keyboard;

    /**
     * Supplies the DirectMessageCreator, used only for the lazy contactPickerProvider.
     */
    private final Provider<DirectMessageCreator> contactBinder;

    @Override
    public void injectMembers(NewDirectMessageActivity instance) {
        // A null activity is rejected with a NullPointerException before anything is injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base fields are filled first, each through its own static method that receives the
        // raw provider, so any lazy wrapping of those fields is left to those methods.
        IrisActivityMembersInjector.injectAnalytics(instance, analytics);
        IrisActivityMembersInjector.injectDispatcher(instance, imageLoader);
        IrisActivityMembersInjector.injectScheduler(instance, thumbnailLoader);
        IrisActivityMembersInjector.injectSession(instance, session);
        IrisActivityMembersInjector.injectAccount(instance, accountManager);
        IrisActivityMembersInjector.injectNetwork(instance, navigator);
        IrisActivityMembersInjector.injectFeatures(instance, preferences);
        IrisActivityMembersInjector.injectEventBus(instance, networkMonitor);
        IrisActivityMembersInjector.injectSessionVariable(instance, sessionVariable);
        IrisActivityMembersInjector.injectActivityTracker(instance, appComponent);
        IrisActivityMembersInjector.injectUtils(instance, stringProvider);
        IrisActivityMembersInjector.injectStorage(instance, teamService);
        IrisActivityMembersInjector.injectActions(instance, fragmentRequester);
        IrisActivityMembersInjector.injectCrashReporter(instance, dialogHelper);
        IrisActivityMembersInjector.injectPermissions(instance, permissions);
        IrisActivityMembersInjector.injectTelemetry(instance, toaster);
        IrisActivityMembersInjector.injectResources(instance, contactLoader);
        IrisActivityMembersInjector.injectPreferences(instance, keyboard);
        // navigator is handed to a second base injector method here, after it was already passed
        // to injectNetwork.
        IrisActivityMembersInjector.injectNetworkState(instance, navigator);
        // Each of the activity's own fields gets a fresh DoubleCheck lazy, which calls the
        // provider's get at most once and then returns the cached value. That cache is separate
        // from anything the base injector keeps for the same provider.
        instance.eventBusProvider = dagger.internal.DoubleCheck.lazy(thumbnailLoader);
        instance.toolbarProvider = dagger.internal.DoubleCheck.lazy(navigator);
        // contactBinder's DirectMessageCreator backs contactPickerProvider.
        instance.contactPickerProvider = dagger.internal.DoubleCheck.lazy(contactBinder);
    }

    /**
     * The constructor is private, so instances come only from create.
     */
    private NewDirectMessageActivity_MembersInjector(Provider<AnalyticsTracker> analytics,
            Provider<EventBus> imageLoader,
            Provider<EventBus> thumbnailLoader,
            Provider<Session> session,
            Provider<ApplicationStateManager> accountManager,
            Provider<ToastUtils> navigator,
            Provider<ErrorDrawableResolver> preferences,
            Provider<ConnectivityMonitor> networkMonitor,
            Provider<Variable<Session.ConnectionState>> sessionVariable,
            Provider<ModelHolder> appComponent,
            Provider<AccessibilityAnnouncer> stringProvider,
            Provider<ScopeUtils> teamService,
            Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentRequester,
            Provider<ActivityUtils> dialogHelper,
            Provider<PermissionsUtils> permissions,
            Provider<CommonActions> toaster,
            Provider<ConnectivityHelper> contactLoader,
            Provider<MediaUtils> keyboard,
            Provider<DirectMessageCreator> contactBinder) {
        // Each assert runs only when JVM assertions are enabled; without them a null provider is
        // stored as given.
        assert analytics != null;
        this.analytics = analytics;
        assert imageLoader != null;
        this.imageLoader = imageLoader;
        assert thumbnailLoader != null;
        this.thumbnailLoader = thumbnailLoader;
        assert session != null;
        this.session = session;
        assert accountManager != null;
        this.accountManager = accountManager;
        assert navigator != null;
        this.navigator = navigator;
        assert preferences != null;
        this.preferences = preferences;
        assert networkMonitor != null;
        this.networkMonitor = networkMonitor;
        assert sessionVariable != null;
        this.sessionVariable = sessionVariable;
        assert appComponent != null;
        this.appComponent = appComponent;
        assert stringProvider != null;
        this.stringProvider = stringProvider;
        assert teamService != null;
        this.teamService = teamService;
        assert fragmentRequester != null;
        this.fragmentRequester = fragmentRequester;
        assert dialogHelper != null;
        this.dialogHelper = dialogHelper;
        assert permissions != null;
        this.permissions = permissions;
        assert toaster != null;
        this.toaster = toaster;
        assert contactLoader != null;
        this.contactLoader = contactLoader;
        assert keyboard != null;
        this.keyboard = keyboard;
        assert contactBinder != null;
        this.contactBinder = contactBinder;
    }

    /**
     * The public factory takes the providers in the same positional order the constructor stores
     * them, so argument position, not name, decides which base field each provider feeds.
     */
    public static MembersInjector<NewDirectMessageActivity> create(Provider<AnalyticsTracker> analytics,
            Provider<EventBus> imageLoader,
            Provider<EventBus> thumbnailLoader,
            Provider<Session> session,
            Provider<ApplicationStateManager> accountManager,
            Provider<ToastUtils> navigator,
            Provider<ErrorDrawableResolver> preferences,
            Provider<ConnectivityMonitor> networkMonitor,
            Provider<Variable<Session.ConnectionState>> sessionVariable,
            Provider<ModelHolder> appComponent,
            Provider<AccessibilityAnnouncer> stringProvider,
            Provider<ScopeUtils> teamService,
            Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> fragmentRequester,
            Provider<ActivityUtils> dialogHelper,
            Provider<PermissionsUtils> permissions,
            Provider<CommonActions> toaster,
            Provider<ConnectivityHelper> contactLoader,
            Provider<MediaUtils> keyboard,
            Provider<DirectMessageCreator> contactBinder) {
        // Forwards every argument unchanged and in the same order.
        return new NewDirectMessageActivity_MembersInjector(analytics,
                imageLoader,
                thumbnailLoader,
                session,
                accountManager,
                navigator,
                preferences,
                networkMonitor,
                sessionVariable,
                appComponent,
                stringProvider,
                teamService,
                fragmentRequester,
                dialogHelper,
                permissions,
                toaster,
                contactLoader,
                keyboard,
                contactBinder);
    }
}

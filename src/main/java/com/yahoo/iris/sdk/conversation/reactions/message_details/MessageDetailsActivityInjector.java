/*
 * Fills the injectable members of a MessageDetailsActivity from eighteen providers. create builds
 * the injector with the providers in a fixed order, and the private constructor stores each one.
 * injectMembers then hands each provider, not a resolved value, to a static helper on
 * IrisActivityMembersInjector that assigns the matching base-activity member. No provider is asked
 * for a value in this class, so building the injector only stores references. The fields are final
 * and set once, so one injector can serve any number of injectMembers calls.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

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

/**
 * Field order, create's parameter order and the constructor's parameter order all line up. Keep
 * them aligned when adding or removing a dependency.
 */
public final class MessageDetailsActivityInjector implements MembersInjector<MessageDetailsActivity> {
    private final Provider<AnalyticsTracker> analyticsProvider;
    /**
     * Two providers share the type Provider<EventBus>, and only their position tells them apart.
     * Swapping these arguments in create still compiles, but it feeds injectDispatcher and
     * injectScheduler each other's bus.
     */
    private final Provider<EventBus> primaryExecutorProvider;
    private final Provider<EventBus> secondaryExecutorProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<ApplicationStateManager> accountProvider;
    private final Provider<ToastUtils> settingsProvider;
    private final Provider<ErrorDrawableResolver> preferencesProvider;
    private final Provider<ConnectivityMonitor> permissionsProvider;
    /**
     * Provider of the Variable holding the session's ConnectionState, forwarded to
     * injectSessionVariable.
     */
    private final Provider<Variable<Session.ConnectionState>> sessionVariableProvider;
    private final Provider<ModelHolder> appProvider;
    private final Provider<AccessibilityAnnouncer> cacheProvider;
    private final Provider<ScopeUtils> dataProvider;
    /**
     * Provider of a Variable that wraps an action taking a FragmentActivity, forwarded to
     * injectActions.
     */
    private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionProvider;
    private final Provider<ActivityUtils> eventsProvider;
    private final Provider<PermissionsUtils> permissionsUtilsProvider;
    private final Provider<CommonActions> taskProvider;
    private final Provider<ConnectivityHelper> backgroundProvider;
    private final Provider<MediaUtils> coProvider;


    /**
     * Static factory that returns the injector typed as MembersInjector, so callers depend only on
     * the interface. Its eighteen arguments go unchanged, in the same order, to the private
     * constructor.
     */
    public static MembersInjector<MessageDetailsActivity> create(Provider<AnalyticsTracker> analyticsProvider, Provider<EventBus> primaryExecutorProvider, Provider<EventBus> secondaryExecutorProvider, Provider<Session> sessionProvider, Provider<ApplicationStateManager> accountProvider, Provider<ToastUtils> settingsProvider, Provider<ErrorDrawableResolver> preferencesProvider, Provider<ConnectivityMonitor> permissionsProvider, Provider<Variable<Session.ConnectionState>> sessionVariableProvider, Provider<ModelHolder> appProvider, Provider<AccessibilityAnnouncer> cacheProvider, Provider<ScopeUtils> dataProvider, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionProvider, Provider<ActivityUtils> eventsProvider, Provider<PermissionsUtils> permissionsUtilsProvider, Provider<CommonActions> taskProvider, Provider<ConnectivityHelper> backgroundProvider, Provider<MediaUtils> coProvider) {
        return new MessageDetailsActivityInjector(analyticsProvider, primaryExecutorProvider, secondaryExecutorProvider, sessionProvider, accountProvider, settingsProvider, preferencesProvider, permissionsProvider, sessionVariableProvider, appProvider, cacheProvider, dataProvider, actionProvider, eventsProvider, permissionsUtilsProvider, taskProvider, backgroundProvider, coProvider);
    }

    private MessageDetailsActivityInjector(Provider<AnalyticsTracker> analyticsProvider, Provider<EventBus> primaryExecutorProvider, Provider<EventBus> secondaryExecutorProvider, Provider<Session> sessionProvider, Provider<ApplicationStateManager> accountProvider, Provider<ToastUtils> settingsProvider, Provider<ErrorDrawableResolver> preferencesProvider, Provider<ConnectivityMonitor> permissionsProvider, Provider<Variable<Session.ConnectionState>> sessionVariableProvider, Provider<ModelHolder> appProvider, Provider<AccessibilityAnnouncer> cacheProvider, Provider<ScopeUtils> dataProvider, Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionProvider, Provider<ActivityUtils> eventsProvider, Provider<PermissionsUtils> permissionsUtilsProvider, Provider<CommonActions> taskProvider, Provider<ConnectivityHelper> backgroundProvider, Provider<MediaUtils> coProvider) {
        // Each assert checks its provider only when assertions are enabled at runtime. With them
        // off, a null provider is stored without complaint.
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert primaryExecutorProvider != null;
        this.primaryExecutorProvider = primaryExecutorProvider;
        assert secondaryExecutorProvider != null;
        this.secondaryExecutorProvider = secondaryExecutorProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert accountProvider != null;
        this.accountProvider = accountProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert permissionsProvider != null;
        this.permissionsProvider = permissionsProvider;
        assert sessionVariableProvider != null;
        this.sessionVariableProvider = sessionVariableProvider;
        assert appProvider != null;
        this.appProvider = appProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert actionProvider != null;
        this.actionProvider = actionProvider;
        assert eventsProvider != null;
        this.eventsProvider = eventsProvider;
        assert permissionsUtilsProvider != null;
        this.permissionsUtilsProvider = permissionsUtilsProvider;
        assert taskProvider != null;
        this.taskProvider = taskProvider;
        assert backgroundProvider != null;
        this.backgroundProvider = backgroundProvider;
        assert coProvider != null;
        this.coProvider = coProvider;
    }

    @Override
    public final void injectMembers(MessageDetailsActivity instance) {
        // A null activity fails fast here, before any helper runs, so no member is ever set on a
        // half-injected instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each helper receives the activity and one provider. The calls do not depend on one
        // another except where one provider feeds two members.
        IrisActivityMembersInjector.injectAnalytics(instance, analyticsProvider);
        IrisActivityMembersInjector.injectDispatcher(instance, primaryExecutorProvider);
        IrisActivityMembersInjector.injectScheduler(instance, secondaryExecutorProvider);
        IrisActivityMembersInjector.injectSession(instance, sessionProvider);
        IrisActivityMembersInjector.injectAccount(instance, accountProvider);
        // settingsProvider is passed here and again to injectNetworkState at the end, so the same
        // ToastUtils provider feeds two members (each base member is matched by its type).
        IrisActivityMembersInjector.injectNetwork(instance, settingsProvider);
        IrisActivityMembersInjector.injectFeatures(instance, preferencesProvider);
        IrisActivityMembersInjector.injectEventBus(instance, permissionsProvider);
        IrisActivityMembersInjector.injectSessionVariable(instance, sessionVariableProvider);
        IrisActivityMembersInjector.injectActivityTracker(instance, appProvider);
        IrisActivityMembersInjector.injectUtils(instance, cacheProvider);
        IrisActivityMembersInjector.injectStorage(instance, dataProvider);
        IrisActivityMembersInjector.injectActions(instance, actionProvider);
        IrisActivityMembersInjector.injectCrashReporter(instance, eventsProvider);
        IrisActivityMembersInjector.injectPermissions(instance, permissionsUtilsProvider);
        IrisActivityMembersInjector.injectTelemetry(instance, taskProvider);
        IrisActivityMembersInjector.injectResources(instance, backgroundProvider);
        IrisActivityMembersInjector.injectPreferences(instance, coProvider);
        // Second use of settingsProvider. Being the last call, injectNetworkState runs after every
        // other member has been assigned.
        IrisActivityMembersInjector.injectNetworkState(instance, settingsProvider);
    }
}

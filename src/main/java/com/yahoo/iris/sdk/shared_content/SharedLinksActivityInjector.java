package com.yahoo.iris.sdk.shared_content;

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
 * Fills the inherited IrisActivity members and the actionBarConfig field of a SharedLinksActivity
 * from eighteen providers.
 */
public final class SharedLinksActivityInjector implements MembersInjector<SharedLinksActivity> {
    /**
     * Several fields share a type, such as the two EventBus providers, so the pairing with each
     * inject call below is set only by name, not by type.
     */
    private final Provider<ActivityUtils> navigationProvider;
    private final Provider<AnalyticsTracker> eventsProvider;
    private final Provider<EventBus> cacheProvider;
    private final Provider<EventBus> storageProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<ApplicationStateManager> accountProvider;
    private final Provider<ToastUtils> preferencesProvider;
    private final Provider<ErrorDrawableResolver> conversationProvider;
    private final Provider<ConnectivityMonitor> permissionsProvider;
    private final Provider<Variable<Session.ConnectionState>> sessionVariableProvider;
    private final Provider<ModelHolder> appProvider;
    private final Provider<AccessibilityAnnouncer> utilsProvider;
    private final Provider<ScopeUtils> fragmentProvider;
    private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionProvider;
    private final Provider<PermissionsUtils> permissionsUtilsProvider;
    private final Provider<CommonActions> dialogProvider;
    private final Provider<ConnectivityHelper> bgProvider;
    private final Provider<MediaUtils> coProvider;

    @Override
    public final void injectMembers(SharedLinksActivity instance) {
        // A null activity is rejected before any member is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited members are set through IrisActivityMembersInjector before the activity's own
        // field.
        IrisActivityMembersInjector.injectAnalytics(instance, eventsProvider);
        // cacheProvider and storageProvider are both EventBus providers; the first feeds
        // injectDispatcher and the second feeds injectScheduler and actionBarConfig.
        IrisActivityMembersInjector.injectDispatcher(instance, cacheProvider);
        IrisActivityMembersInjector.injectScheduler(instance, storageProvider);
        IrisActivityMembersInjector.injectSession(instance, sessionProvider);
        IrisActivityMembersInjector.injectAccount(instance, accountProvider);
        // preferencesProvider is used by both injectNetwork and injectNetworkState, so both
        // members draw from the same ToastUtils provider.
        IrisActivityMembersInjector.injectNetwork(instance, preferencesProvider);
        IrisActivityMembersInjector.injectFeatures(instance, conversationProvider);
        IrisActivityMembersInjector.injectEventBus(instance, permissionsProvider);
        IrisActivityMembersInjector.injectSessionVariable(instance, sessionVariableProvider);
        IrisActivityMembersInjector.injectActivityTracker(instance, appProvider);
        IrisActivityMembersInjector.injectUtils(instance, utilsProvider);
        IrisActivityMembersInjector.injectStorage(instance, fragmentProvider);
        IrisActivityMembersInjector.injectActions(instance, actionProvider);
        // navigationProvider is the fourteenth constructor parameter but is the first field
        // declared; it is matched by name, not by position.
        IrisActivityMembersInjector.injectCrashReporter(instance, navigationProvider);
        IrisActivityMembersInjector.injectPermissions(instance, permissionsUtilsProvider);
        IrisActivityMembersInjector.injectTelemetry(instance, dialogProvider);
        IrisActivityMembersInjector.injectResources(instance, bgProvider);
        IrisActivityMembersInjector.injectPreferences(instance, coProvider);
        IrisActivityMembersInjector.injectNetworkState(instance, preferencesProvider);
        // wrap the provider so its value is fetched lazily
        instance.actionBarConfig = dagger.internal.DoubleCheck.lazy(storageProvider);
    }

    /**
     * The parameter order here differs from the field declaration order; create must pass the
     * providers in this exact order.
     */
    private SharedLinksActivityInjector(Provider<AnalyticsTracker> eventsProvider,
                                        Provider<EventBus> cacheProvider,
                                        Provider<EventBus> storageProvider,
                                        Provider<Session> sessionProvider,
                                        Provider<ApplicationStateManager> accountProvider,
                                        Provider<ToastUtils> preferencesProvider,
                                        Provider<ErrorDrawableResolver> conversationProvider,
                                        Provider<ConnectivityMonitor> permissionsProvider,
                                        Provider<Variable<Session.ConnectionState>> sessionVariableProvider,
                                        Provider<ModelHolder> appProvider,
                                        Provider<AccessibilityAnnouncer> utilsProvider,
                                        Provider<ScopeUtils> fragmentProvider,
                                        Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionProvider,
                                        Provider<ActivityUtils> navigationProvider,
                                        Provider<PermissionsUtils> permissionsUtilsProvider,
                                        Provider<CommonActions> dialogProvider,
                                        Provider<ConnectivityHelper> bgProvider,
                                        Provider<MediaUtils> coProvider) {
        // None of these guards run because $assertionsDisabled is always true; a null provider is
        // stored unchanged.
        if (!$assertionsDisabled && eventsProvider == null) {
            throw new AssertionError();
        }
        this.eventsProvider = eventsProvider;
        if (!$assertionsDisabled && cacheProvider == null) {
            throw new AssertionError();
        }
        this.cacheProvider = cacheProvider;
        if (!$assertionsDisabled && storageProvider == null) {
            throw new AssertionError();
        }
        this.storageProvider = storageProvider;
        if (!$assertionsDisabled && sessionProvider == null) {
            throw new AssertionError();
        }
        this.sessionProvider = sessionProvider;
        if (!$assertionsDisabled && accountProvider == null) {
            throw new AssertionError();
        }
        this.accountProvider = accountProvider;
        if (!$assertionsDisabled && preferencesProvider == null) {
            throw new AssertionError();
        }
        this.preferencesProvider = preferencesProvider;
        if (!$assertionsDisabled && conversationProvider == null) {
            throw new AssertionError();
        }
        this.conversationProvider = conversationProvider;
        if (!$assertionsDisabled && permissionsProvider == null) {
            throw new AssertionError();
        }
        this.permissionsProvider = permissionsProvider;
        if (!$assertionsDisabled && sessionVariableProvider == null) {
            throw new AssertionError();
        }
        this.sessionVariableProvider = sessionVariableProvider;
        if (!$assertionsDisabled && appProvider == null) {
            throw new AssertionError();
        }
        this.appProvider = appProvider;
        if (!$assertionsDisabled && utilsProvider == null) {
            throw new AssertionError();
        }
        this.utilsProvider = utilsProvider;
        if (!$assertionsDisabled && fragmentProvider == null) {
            throw new AssertionError();
        }
        this.fragmentProvider = fragmentProvider;
        if (!$assertionsDisabled && actionProvider == null) {
            throw new AssertionError();
        }
        this.actionProvider = actionProvider;
        if (!$assertionsDisabled && navigationProvider == null) {
            throw new AssertionError();
        }
        this.navigationProvider = navigationProvider;
        if (!$assertionsDisabled && permissionsUtilsProvider == null) {
            throw new AssertionError();
        }
        this.permissionsUtilsProvider = permissionsUtilsProvider;
        if (!$assertionsDisabled && dialogProvider == null) {
            throw new AssertionError();
        }
        this.dialogProvider = dialogProvider;
        if (!$assertionsDisabled && bgProvider == null) {
            throw new AssertionError();
        }
        this.bgProvider = bgProvider;
        if (!$assertionsDisabled && coProvider == null) {
            throw new AssertionError();
        }
        this.coProvider = coProvider;
    }

    /**
     * Factory; the argument order must match the private constructor, since several parameters
     * share a type and a swap still compiles.
     */
    public static MembersInjector<SharedLinksActivity> create(Provider<AnalyticsTracker> eventsProvider,
                                                              Provider<EventBus> cacheProvider,
                                                              Provider<EventBus> storageProvider,
                                                              Provider<Session> sessionProvider,
                                                              Provider<ApplicationStateManager> accountProvider,
                                                              Provider<ToastUtils> preferencesProvider,
                                                              Provider<ErrorDrawableResolver> conversationProvider,
                                                              Provider<ConnectivityMonitor> permissionsProvider,
                                                              Provider<Variable<Session.ConnectionState>> sessionVariableProvider,
                                                              Provider<ModelHolder> appProvider,
                                                              Provider<AccessibilityAnnouncer> utilsProvider,
                                                              Provider<ScopeUtils> fragmentProvider,
                                                              Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionProvider,
                                                              Provider<ActivityUtils> navigationProvider,
                                                              Provider<PermissionsUtils> permissionsUtilsProvider,
                                                              Provider<CommonActions> dialogProvider,
                                                              Provider<ConnectivityHelper> bgProvider,
                                                              Provider<MediaUtils> coProvider) {
        return new SharedLinksActivityInjector(eventsProvider,
                cacheProvider,
                storageProvider,
                sessionProvider,
                accountProvider,
                preferencesProvider,
                conversationProvider,
                permissionsProvider,
                sessionVariableProvider,
                appProvider,
                utilsProvider,
                fragmentProvider,
                actionProvider,
                navigationProvider,
                permissionsUtilsProvider,
                dialogProvider,
                bgProvider,
                coProvider);
    }

    /**
     * Always true, so every null check in this class is skipped.
     */
    private static final boolean $assertionsDisabled = true;
}

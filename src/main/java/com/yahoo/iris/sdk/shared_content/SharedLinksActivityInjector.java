/*
 * Builds a dagger MembersInjector for SharedLinksActivity: create forwards eighteen providers to
 * the private constructor, which stores each in a final field, and injectMembers later passes the
 * stored providers to static IrisActivityMembersInjector helpers before giving the activity its
 * own eventBusLazy. The injector keeps no state besides those providers, so one instance can serve
 * any number of activities, each call handing over the same providers. Helper names and field
 * names do not line up, so which provider reaches which member is fixed only by the pairings
 * written in injectMembers, not by names or declaration order.
 */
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
 * Fills the inherited IrisActivity members and the eventBusLazy field of a SharedLinksActivity
 * from eighteen providers.
 */
public final class SharedLinksActivityInjector implements MembersInjector<SharedLinksActivity> {
    /**
     * Declared ahead of the other providers yet handed to injectCrashReporter near the end of
     * injectMembers; declaration order has no effect on the order of injection.
     */
    private final Provider<ActivityUtils> activityUtilsProvider;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    /**
     * cacheProvider and storageProvider share the type Provider<EventBus>, so swapping the second
     * and third arguments of create would still compile and would route each bus to the other's
     * members.
     */
    private final Provider<EventBus> cacheProvider;
    /**
     * Used twice per injection: injectScheduler receives it directly and eventBusLazy wraps it, so
     * both draw on this one provider.
     */
    private final Provider<EventBus> storageProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<ApplicationStateManager> applicationStateManagerProvider;
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;
    private final Provider<ConnectivityMonitor> connectivityMonitorProvider;
    private final Provider<Variable<Session.ConnectionState>> sessionVariableProvider;
    private final Provider<ModelHolder> modelHolderProvider;
    private final Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider;
    private final Provider<ScopeUtils> scopeUtilsProvider;
    /**
     * Like sessionVariableProvider, this is a provider of a Variable, told apart from it only by
     * its type argument; it feeds injectActions.
     */
    private final Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionProvider;
    private final Provider<PermissionsUtils> permissionsUtilsProvider;
    private final Provider<CommonActions> commonActionsProvider;
    private final Provider<ConnectivityHelper> connectivityHelperProvider;
    /**
     * Last of eighteen final provider fields; none is read outside injectMembers, and this class
     * never calls get() on any of them itself.
     */
    private final Provider<MediaUtils> mediaUtilsProvider;

    /**
     * Fills an already constructed activity with nineteen helper calls and one direct field write;
     * every stored provider is used at least once, toastUtilsProvider twice among the helpers and
     * storageProvider once by a helper and once for eventBusLazy. The method only hands providers
     * over, so when values are actually fetched is up to each helper.
     */
    @Override
    public final void injectMembers(SharedLinksActivity instance) {
        // Rejecting null here, before any helper runs, means this failure leaves no activity
        // partly injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each helper takes the activity and one provider; the pairing written here, not the
        // helper's name, decides which dependency lands in which inherited member, for example
        // injectEventBus receives connectivityMonitorProvider.
        IrisActivityMembersInjector.injectAnalytics(instance, analyticsTrackerProvider);
        // cacheProvider and storageProvider are both EventBus providers; the first feeds
        // injectDispatcher and the second feeds injectScheduler and eventBusLazy.
        IrisActivityMembersInjector.injectDispatcher(instance, cacheProvider);
        IrisActivityMembersInjector.injectScheduler(instance, storageProvider);
        IrisActivityMembersInjector.injectSession(instance, sessionProvider);
        IrisActivityMembersInjector.injectAccount(instance, applicationStateManagerProvider);
        // toastUtilsProvider is used by both injectNetwork and injectNetworkState, so both
        // members draw from the same ToastUtils provider.
        IrisActivityMembersInjector.injectNetwork(instance, toastUtilsProvider);
        IrisActivityMembersInjector.injectFeatures(instance, errorDrawableResolverProvider);
        IrisActivityMembersInjector.injectEventBus(instance, connectivityMonitorProvider);
        IrisActivityMembersInjector.injectSessionVariable(instance, sessionVariableProvider);
        IrisActivityMembersInjector.injectActivityTracker(instance, modelHolderProvider);
        IrisActivityMembersInjector.injectUtils(instance, accessibilityAnnouncerProvider);
        IrisActivityMembersInjector.injectStorage(instance, scopeUtilsProvider);
        IrisActivityMembersInjector.injectActions(instance, actionProvider);
        // activityUtilsProvider is the fourteenth constructor parameter but is the first field
        // declared; it is matched by name, not by position.
        IrisActivityMembersInjector.injectCrashReporter(instance, activityUtilsProvider);
        // The remaining pairings are likewise set by hand: permissionsUtilsProvider with
        // injectPermissions, commonActionsProvider with injectTelemetry,
        // connectivityHelperProvider with injectResources and mediaUtilsProvider with
        // injectPreferences; renaming a helper or a field does not change them.
        IrisActivityMembersInjector.injectPermissions(instance, permissionsUtilsProvider);
        IrisActivityMembersInjector.injectTelemetry(instance, commonActionsProvider);
        IrisActivityMembersInjector.injectResources(instance, connectivityHelperProvider);
        IrisActivityMembersInjector.injectPreferences(instance, mediaUtilsProvider);
        IrisActivityMembersInjector.injectNetworkState(instance, toastUtilsProvider);
        // wrap the provider so its value is fetched lazily
        instance.eventBusLazy = dagger.internal.DoubleCheck.lazy(storageProvider);
    }

    /**
     * Private, so every instance comes from create, whose argument list this parameter list
     * mirrors one for one.
     */
    private SharedLinksActivityInjector(Provider<AnalyticsTracker> analyticsTrackerProvider,
                                        Provider<EventBus> cacheProvider,
                                        Provider<EventBus> storageProvider,
                                        Provider<Session> sessionProvider,
                                        Provider<ApplicationStateManager> applicationStateManagerProvider,
                                        Provider<ToastUtils> toastUtilsProvider,
                                        Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
                                        Provider<ConnectivityMonitor> connectivityMonitorProvider,
                                        Provider<Variable<Session.ConnectionState>> sessionVariableProvider,
                                        Provider<ModelHolder> modelHolderProvider,
                                        Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider,
                                        Provider<ScopeUtils> scopeUtilsProvider,
                                        Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionProvider,
                                        Provider<ActivityUtils> activityUtilsProvider,
                                        Provider<PermissionsUtils> permissionsUtilsProvider,
                                        Provider<CommonActions> commonActionsProvider,
                                        Provider<ConnectivityHelper> connectivityHelperProvider,
                                        Provider<MediaUtils> mediaUtilsProvider) {
        // Each guard follows one pattern, check then assign; an AssertionError thrown here would
        // stop construction before the remaining fields are set.
        if (!$assertionsDisabled && analyticsTrackerProvider == null) {
            throw new AssertionError();
        }
        // Each field is assigned exactly once, right after its guard, and cannot be reassigned
        // later because all eighteen are final.
        this.analyticsTrackerProvider = analyticsTrackerProvider;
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
        if (!$assertionsDisabled && applicationStateManagerProvider == null) {
            throw new AssertionError();
        }
        this.applicationStateManagerProvider = applicationStateManagerProvider;
        if (!$assertionsDisabled && toastUtilsProvider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = toastUtilsProvider;
        if (!$assertionsDisabled && errorDrawableResolverProvider == null) {
            throw new AssertionError();
        }
        this.errorDrawableResolverProvider = errorDrawableResolverProvider;
        if (!$assertionsDisabled && connectivityMonitorProvider == null) {
            throw new AssertionError();
        }
        this.connectivityMonitorProvider = connectivityMonitorProvider;
        if (!$assertionsDisabled && sessionVariableProvider == null) {
            throw new AssertionError();
        }
        this.sessionVariableProvider = sessionVariableProvider;
        if (!$assertionsDisabled && modelHolderProvider == null) {
            throw new AssertionError();
        }
        this.modelHolderProvider = modelHolderProvider;
        if (!$assertionsDisabled && accessibilityAnnouncerProvider == null) {
            throw new AssertionError();
        }
        this.accessibilityAnnouncerProvider = accessibilityAnnouncerProvider;
        if (!$assertionsDisabled && scopeUtilsProvider == null) {
            throw new AssertionError();
        }
        this.scopeUtilsProvider = scopeUtilsProvider;
        if (!$assertionsDisabled && actionProvider == null) {
            throw new AssertionError();
        }
        this.actionProvider = actionProvider;
        if (!$assertionsDisabled && activityUtilsProvider == null) {
            throw new AssertionError();
        }
        this.activityUtilsProvider = activityUtilsProvider;
        if (!$assertionsDisabled && permissionsUtilsProvider == null) {
            throw new AssertionError();
        }
        this.permissionsUtilsProvider = permissionsUtilsProvider;
        if (!$assertionsDisabled && commonActionsProvider == null) {
            throw new AssertionError();
        }
        this.commonActionsProvider = commonActionsProvider;
        if (!$assertionsDisabled && connectivityHelperProvider == null) {
            throw new AssertionError();
        }
        this.connectivityHelperProvider = connectivityHelperProvider;
        if (!$assertionsDisabled && mediaUtilsProvider == null) {
            throw new AssertionError();
        }
        this.mediaUtilsProvider = mediaUtilsProvider;
    }

    /**
     * Public entry point for obtaining the injector; it does no checking of its own and passes its
     * eighteen arguments through unchanged and in the same order, so a caller must supply them in
     * this parameter sequence.
     */
    public static MembersInjector<SharedLinksActivity> create(Provider<AnalyticsTracker> analyticsTrackerProvider,
                                                              Provider<EventBus> cacheProvider,
                                                              Provider<EventBus> storageProvider,
                                                              Provider<Session> sessionProvider,
                                                              Provider<ApplicationStateManager> applicationStateManagerProvider,
                                                              Provider<ToastUtils> toastUtilsProvider,
                                                              Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
                                                              Provider<ConnectivityMonitor> connectivityMonitorProvider,
                                                              Provider<Variable<Session.ConnectionState>> sessionVariableProvider,
                                                              Provider<ModelHolder> modelHolderProvider,
                                                              Provider<AccessibilityAnnouncer> accessibilityAnnouncerProvider,
                                                              Provider<ScopeUtils> scopeUtilsProvider,
                                                              Provider<Variable<Action1<android.support.v4.app.FragmentActivity>>> actionProvider,
                                                              Provider<ActivityUtils> activityUtilsProvider,
                                                              Provider<PermissionsUtils> permissionsUtilsProvider,
                                                              Provider<CommonActions> commonActionsProvider,
                                                              Provider<ConnectivityHelper> connectivityHelperProvider,
                                                              Provider<MediaUtils> mediaUtilsProvider) {
        // Returned as the MembersInjector interface, so callers see only injectMembers.
        return new SharedLinksActivityInjector(analyticsTrackerProvider,
                cacheProvider,
                storageProvider,
                sessionProvider,
                applicationStateManagerProvider,
                toastUtilsProvider,
                errorDrawableResolverProvider,
                connectivityMonitorProvider,
                sessionVariableProvider,
                modelHolderProvider,
                accessibilityAnnouncerProvider,
                scopeUtilsProvider,
                actionProvider,
                activityUtilsProvider,
                permissionsUtilsProvider,
                commonActionsProvider,
                connectivityHelperProvider,
                mediaUtilsProvider);
    }

    /**
     * A compile-time constant true, so every null guard in the constructor evaluates to false
     * without its provider being tested.
     */
    private static final boolean $assertionsDisabled = true;
}

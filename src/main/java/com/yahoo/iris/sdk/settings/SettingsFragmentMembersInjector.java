/*
 * Dagger member injector for SettingsFragment that holds fourteen providers and applies them in
 * two passes. injectMembers first hands seven of them to the static BaseFragmentMembersInjector
 * methods: application, event bus, session, scope utils, analytics bus, binding helper and
 * analytics tracker. It then wraps ten of them in DoubleCheck.lazy for the fragment's own fields.
 * Providers arrive from create in one order, are declared as fields in another, and are read by
 * name in injectMembers, so edits must keep all three in step.
 */
package com.yahoo.iris.sdk.settings;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DocsPadDependencies;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.UrlOpener;
import com.yahoo.iris.sdk.utils.config.ConfigManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import javax.inject.Provider;

/**
 * Injects a SettingsFragment's members: base members through BaseFragmentMembersInjector first,
 * then its own provider fields.
 */
public final class SettingsFragmentMembersInjector implements dagger.MembersInjector<SettingsFragment> {
    /**
     * Always true, so none of the constructor's null checks can throw.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    /**
     * application is used only by the base injector.
     */
    private final Provider<Application> application;
    /**
     * analyticsBus feeds only injectFragmentEventBus, while eventBus feeds injectEventBus and the
     * fragment's busProvider.
     */
    private final Provider<EventBus2> analyticsBus;
    private final Provider<AnalyticsTracker> analyticsTrackerProvider;
    private final Provider<EventBus2> eventBus;
    private final Provider<AvatarFactory> avatarFactoryProvider;
    /**
     * commonActionsProvider is the last constructor parameter and the last fragment field written.
     */
    private final Provider<CommonActions> commonActionsProvider;
    private final Provider<ErrorDrawableResolver> errorDrawableResolverProvider;
    /**
     * docsPadDependenciesProvider and configProvider are used only for fragment fields and are
     * never passed to the base injector.
     */
    private final Provider<DocsPadDependencies> docsPadDependenciesProvider;
    private final Provider<DataBindingHelper2> dataBindingHelper2Provider;
    /**
     * scopeUtilsProvider is passed only to injectStorage and is never wrapped into a fragment
     * field.
     */
    private final Provider<ScopeUtils> scopeUtilsProvider;
    /**
     * session is both passed to injectSession and wrapped into sessionProvider.
     */
    private final Provider<Session> session;
    /**
     * toastUtilsProvider only fills toasterProvider.
     */
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<ConfigManager> configProvider;
    /**
     * urlOpenerProvider fills the fragment field named helpLauncherProvider.
     */
    private final Provider<UrlOpener> urlOpenerProvider;

    /**
     * Throws NullPointerException on a null fragment before anything is assigned. eventBus and
     * analyticsTrackerProvider are each passed twice: once to the base injector and once into a fragment field.
     */
    @Override
    public final void injectMembers(SettingsFragment settingsFragment) {
        if (settingsFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // If any of these seven calls throws, the exception propagates and none of the fragment
        // fields below are set.
        BaseFragmentMembersInjector.injectApplication(settingsFragment, application);
        BaseFragmentMembersInjector.injectEventBus(settingsFragment, eventBus);
        BaseFragmentMembersInjector.injectSession(settingsFragment, session);
        BaseFragmentMembersInjector.injectStorage(settingsFragment, scopeUtilsProvider);
        BaseFragmentMembersInjector.injectFragmentEventBus(settingsFragment, analyticsBus);
        // injectBindingFactory gets the DataBindingHelper2 provider, which has no fragment field
        // of its own here.
        BaseFragmentMembersInjector.injectBindingFactory(settingsFragment, dataBindingHelper2Provider);
        BaseFragmentMembersInjector.injectAnalytics(settingsFragment, analyticsTrackerProvider);
        // Each fragment field is filled from the field of the same class that holds the matching
        // type, whatever that field is called.
        settingsFragment.sessionProvider = dagger.internal.DoubleCheck.lazy(session);
        settingsFragment.toasterProvider = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
        settingsFragment.avatarFactoryProvider = dagger.internal.DoubleCheck.lazy(avatarFactoryProvider);
        settingsFragment.errorDrawableProvider = dagger.internal.DoubleCheck.lazy(errorDrawableResolverProvider);
        settingsFragment.docsPadProvider = dagger.internal.DoubleCheck.lazy(docsPadDependenciesProvider);
        settingsFragment.analyticsProvider = dagger.internal.DoubleCheck.lazy(analyticsTrackerProvider);
        settingsFragment.helpLauncherProvider = dagger.internal.DoubleCheck.lazy(urlOpenerProvider);
        settingsFragment.configProvider = dagger.internal.DoubleCheck.lazy(configProvider);
        settingsFragment.commonActionsProvider = dagger.internal.DoubleCheck.lazy(commonActionsProvider);
        // busProvider wraps the same eventBus provider that injectEventBus received, not
        // analyticsBus.
        settingsFragment.busProvider = dagger.internal.DoubleCheck.lazy(eventBus);
    }

    /**
     * The parameter order differs from the field order. create must pass the arguments in this
     * constructor's order.
     */
    private SettingsFragmentMembersInjector(Provider<Application> application,
                                   Provider<EventBus2> eventBus,
                                   Provider<Session> session,
                                   Provider<ScopeUtils> scopeUtilsProvider,
                                   Provider<EventBus2> analyticsBus,
                                   Provider<DataBindingHelper2> dataBindingHelper2Provider,
                                   Provider<AnalyticsTracker> analyticsTrackerProvider,
                                   Provider<ToastUtils> toastUtilsProvider,
                                   Provider<AvatarFactory> avatarFactoryProvider,
                                   Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
                                   Provider<DocsPadDependencies> docsPadDependenciesProvider,
                                   Provider<UrlOpener> urlOpenerProvider,
                                   Provider<ConfigManager> configProvider,
                                   Provider<CommonActions> commonActionsProvider) {
        // This guard never fires because $assertionsOff is always true, so a null argument is
        // stored as is.
        if (!$assertionsOff && application == null) {
            throw new AssertionError();
        }
        // Assignment is by name, so reordering these lines changes nothing; only the parameter
        // list order matters to create.
        this.application = application;
        if (!$assertionsOff && eventBus == null) {
            throw new AssertionError();
        }
        // The second parameter becomes eventBus and the fifth becomes analyticsBus; both are
        // EventBus2 providers.
        this.eventBus = eventBus;
        if (!$assertionsOff && session == null) {
            throw new AssertionError();
        }
        this.session = session;
        if (!$assertionsOff && scopeUtilsProvider == null) {
            throw new AssertionError();
        }
        this.scopeUtilsProvider = scopeUtilsProvider;
        if (!$assertionsOff && analyticsBus == null) {
            throw new AssertionError();
        }
        this.analyticsBus = analyticsBus;
        if (!$assertionsOff && dataBindingHelper2Provider == null) {
            throw new AssertionError();
        }
        this.dataBindingHelper2Provider = dataBindingHelper2Provider;
        if (!$assertionsOff && analyticsTrackerProvider == null) {
            throw new AssertionError();
        }
        // The seventh parameter; this same provider later reaches both injectAnalytics and the
        // fragment's analyticsProvider.
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        if (!$assertionsOff && toastUtilsProvider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = toastUtilsProvider;
        if (!$assertionsOff && avatarFactoryProvider == null) {
            throw new AssertionError();
        }
        this.avatarFactoryProvider = avatarFactoryProvider;
        if (!$assertionsOff && errorDrawableResolverProvider == null) {
            throw new AssertionError();
        }
        this.errorDrawableResolverProvider = errorDrawableResolverProvider;
        if (!$assertionsOff && docsPadDependenciesProvider == null) {
            throw new AssertionError();
        }
        this.docsPadDependenciesProvider = docsPadDependenciesProvider;
        if (!$assertionsOff && urlOpenerProvider == null) {
            throw new AssertionError();
        }
        // The twelfth parameter, later wrapped into helpLauncherProvider.
        this.urlOpenerProvider = urlOpenerProvider;
        if (!$assertionsOff && configProvider == null) {
            throw new AssertionError();
        }
        this.configProvider = configProvider;
        if (!$assertionsOff && commonActionsProvider == null) {
            throw new AssertionError();
        }
        // Every field is set once here and, being final, is never reassigned.
        this.commonActionsProvider = commonActionsProvider;
    }

    /**
     * Arguments go straight to the constructor in the same order. Swapping two with the same type,
     * such as eventBus and analyticsBus, would still compile.
     */
    public static dagger.MembersInjector<SettingsFragment> create(
            Provider<Application> application,
            Provider<EventBus2> eventBus,
            Provider<Session> session,
            Provider<ScopeUtils> scopeUtilsProvider,
            Provider<EventBus2> analyticsBus,
            Provider<DataBindingHelper2> dataBindingHelper2Provider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<ToastUtils> toastUtilsProvider,
            Provider<AvatarFactory> avatarFactoryProvider,
            Provider<ErrorDrawableResolver> errorDrawableResolverProvider,
            Provider<DocsPadDependencies> docsPadDependenciesProvider,
            Provider<UrlOpener> urlOpenerProvider,
            Provider<ConfigManager> configProvider,
            Provider<CommonActions> commonActionsProvider) {
        return new SettingsFragmentMembersInjector(
                application, eventBus, session, scopeUtilsProvider, analyticsBus, dataBindingHelper2Provider, analyticsTrackerProvider, toastUtilsProvider,
                avatarFactoryProvider, errorDrawableResolverProvider, docsPadDependenciesProvider, urlOpenerProvider, configProvider, commonActionsProvider);
    }

}

package com.yahoo.iris.sdk.settings;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseActivityMembersInjector;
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
 * Injects a SettingsFragment's members: base members through BaseActivityMembersInjector first,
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

    private final Provider<Application> application;
    private final Provider<EventBus2> analyticsBus;
    private final Provider<AnalyticsTracker> eventLogger;
    private final Provider<EventBus2> eventBus;
    private final Provider<AvatarFactory> imageLoader;
    private final Provider<CommonActions> fileUtils;
    private final Provider<ErrorDrawableResolver> permissionsHelper;
    private final Provider<DocsPadDependencies> mediaStore;
    private final Provider<DataBindingHelper2> preferences;
    private final Provider<ScopeUtils> navigator;
    private final Provider<Session> session;
    private final Provider<ToastUtils> resourceProvider;
    private final Provider<ConfigManager> configProvider;
    private final Provider<UrlOpener> accountManager;

    /**
     * Throws NullPointerException on a null fragment before anything is assigned. eventBus and
     * eventLogger are each passed twice: once to the base injector and once into a fragment field.
     */
    @Override
    public final void injectMembers(SettingsFragment settingsFragment) {
        if (settingsFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivityMembersInjector.injectApplication(settingsFragment, application);
        BaseActivityMembersInjector.injectEventBus(settingsFragment, eventBus);
        BaseActivityMembersInjector.injectSession(settingsFragment, session);
        BaseActivityMembersInjector.injectStorage(settingsFragment, navigator);
        BaseActivityMembersInjector.injectFragmentEventBus(settingsFragment, analyticsBus);
        BaseActivityMembersInjector.injectBindingFactory(settingsFragment, preferences);
        BaseActivityMembersInjector.injectAnalytics(settingsFragment, eventLogger);
        // Each fragment field is filled from the field of the same class that holds the matching
        // type, whatever that field is called.
        settingsFragment.sessionProvider = dagger.internal.DoubleCheck.lazy(session);
        settingsFragment.toasterProvider = dagger.internal.DoubleCheck.lazy(resourceProvider);
        settingsFragment.dialogProvider = dagger.internal.DoubleCheck.lazy(imageLoader);
        settingsFragment.errorDrawableProvider = dagger.internal.DoubleCheck.lazy(permissionsHelper);
        settingsFragment.docsPadProvider = dagger.internal.DoubleCheck.lazy(mediaStore);
        settingsFragment.analyticsProvider = dagger.internal.DoubleCheck.lazy(eventLogger);
        settingsFragment.helpLauncherProvider = dagger.internal.DoubleCheck.lazy(accountManager);
        settingsFragment.configProvider = dagger.internal.DoubleCheck.lazy(configProvider);
        settingsFragment.shareProvider = dagger.internal.DoubleCheck.lazy(fileUtils);
        settingsFragment.busProvider = dagger.internal.DoubleCheck.lazy(eventBus);
    }

    /**
     * The parameter order differs from the field order. create must pass the arguments in this
     * constructor's order.
     */
    private SettingsFragmentMembersInjector(Provider<Application> application,
                                   Provider<EventBus2> eventBus,
                                   Provider<Session> session,
                                   Provider<ScopeUtils> navigator,
                                   Provider<EventBus2> analyticsBus,
                                   Provider<DataBindingHelper2> preferences,
                                   Provider<AnalyticsTracker> eventLogger,
                                   Provider<ToastUtils> resourceProvider,
                                   Provider<AvatarFactory> imageLoader,
                                   Provider<ErrorDrawableResolver> permissionsHelper,
                                   Provider<DocsPadDependencies> mediaStore,
                                   Provider<UrlOpener> accountManager,
                                   Provider<ConfigManager> configProvider,
                                   Provider<CommonActions> fileUtils) {
        // This guard never fires because $assertionsOff is always true, so a null argument is
        // stored as is.
        if (!$assertionsOff && application == null) {
            throw new AssertionError();
        }
        this.application = application;
        if (!$assertionsOff && eventBus == null) {
            throw new AssertionError();
        }
        this.eventBus = eventBus;
        if (!$assertionsOff && session == null) {
            throw new AssertionError();
        }
        this.session = session;
        if (!$assertionsOff && navigator == null) {
            throw new AssertionError();
        }
        this.navigator = navigator;
        if (!$assertionsOff && analyticsBus == null) {
            throw new AssertionError();
        }
        this.analyticsBus = analyticsBus;
        if (!$assertionsOff && preferences == null) {
            throw new AssertionError();
        }
        this.preferences = preferences;
        if (!$assertionsOff && eventLogger == null) {
            throw new AssertionError();
        }
        this.eventLogger = eventLogger;
        if (!$assertionsOff && resourceProvider == null) {
            throw new AssertionError();
        }
        this.resourceProvider = resourceProvider;
        if (!$assertionsOff && imageLoader == null) {
            throw new AssertionError();
        }
        this.imageLoader = imageLoader;
        if (!$assertionsOff && permissionsHelper == null) {
            throw new AssertionError();
        }
        this.permissionsHelper = permissionsHelper;
        if (!$assertionsOff && mediaStore == null) {
            throw new AssertionError();
        }
        this.mediaStore = mediaStore;
        if (!$assertionsOff && accountManager == null) {
            throw new AssertionError();
        }
        this.accountManager = accountManager;
        if (!$assertionsOff && configProvider == null) {
            throw new AssertionError();
        }
        this.configProvider = configProvider;
        if (!$assertionsOff && fileUtils == null) {
            throw new AssertionError();
        }
        this.fileUtils = fileUtils;
    }

    /**
     * Arguments go straight to the constructor in the same order. Swapping two with the same type,
     * such as eventBus and analyticsBus, would still compile.
     */
    public static dagger.MembersInjector<SettingsFragment> create(
            Provider<Application> application,
            Provider<EventBus2> eventBus,
            Provider<Session> session,
            Provider<ScopeUtils> navigator,
            Provider<EventBus2> analyticsBus,
            Provider<DataBindingHelper2> preferences,
            Provider<AnalyticsTracker> eventLogger,
            Provider<ToastUtils> resourceProvider,
            Provider<AvatarFactory> imageLoader,
            Provider<ErrorDrawableResolver> permissionsHelper,
            Provider<DocsPadDependencies> mediaStore,
            Provider<UrlOpener> accountManager,
            Provider<ConfigManager> configProvider,
            Provider<CommonActions> fileUtils) {
        return new SettingsFragmentMembersInjector(
                application, eventBus, session, navigator, analyticsBus, preferences, eventLogger, resourceProvider,
                imageLoader, permissionsHelper, mediaStore, accountManager, configProvider, fileUtils);
    }

}

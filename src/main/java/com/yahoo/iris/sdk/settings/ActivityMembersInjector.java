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

import javax.a.a_2;

/**
 * Injects a SettingsFragment's members: base members through BaseActivityMembersInjector first,
 * then its own provider fields.
 */
public final class ActivityMembersInjector implements a.b_2<SettingsFragment> {
    /**
     * Always true, so none of the constructor's null checks can throw.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final a_2<Application> application;
    private final a_2<EventBus2> analyticsBus;
    private final a_2<AnalyticsTracker> eventLogger;
    private final a_2<EventBus2> eventBus;
    private final a_2<AvatarFactory> imageLoader;
    private final a_2<CommonActions> fileUtils;
    private final a_2<ErrorDrawableResolver> permissionsHelper;
    private final a_2<DocsPadDependencies> mediaStore;
    private final a_2<DataBindingHelper2> preferences;
    private final a_2<ScopeUtils> navigator;
    private final a_2<Session> session;
    private final a_2<ToastUtils> resourceProvider;
    private final a_2<ConfigManager> configProvider;
    private final a_2<UrlOpener> accountManager;

    /**
     * Throws NullPointerException on a null fragment before anything is assigned. eventBus and
     * eventLogger are each passed twice: once to the base injector and once into a fragment field.
     */
    @Override
    public final void a(SettingsFragment settingsFragment) {
        if (settingsFragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivityMembersInjector.injectApplication(settingsFragment, application);
        BaseActivityMembersInjector.injectEventBus(settingsFragment, eventBus);
        BaseActivityMembersInjector.injectSession(settingsFragment, session);
        BaseActivityMembersInjector.injectNavigator(settingsFragment, navigator);
        BaseActivityMembersInjector.injectAnalyticsBus(settingsFragment, analyticsBus);
        BaseActivityMembersInjector.injectPreferences(settingsFragment, preferences);
        BaseActivityMembersInjector.injectEventLogger(settingsFragment, eventLogger);
        // Each fragment field is filled from the field of the same class that holds the matching
        // type, whatever that field is called.
        settingsFragment.sessionProvider = a.a.b_2.b(session);
        settingsFragment.toasterProvider = a.a.b_2.b(resourceProvider);
        settingsFragment.dialogProvider = a.a.b_2.b(imageLoader);
        settingsFragment.errorDrawableProvider = a.a.b_2.b(permissionsHelper);
        settingsFragment.docsPadProvider = a.a.b_2.b(mediaStore);
        settingsFragment.analyticsProvider = a.a.b_2.b(eventLogger);
        settingsFragment.helpLauncherProvider = a.a.b_2.b(accountManager);
        settingsFragment.configProvider = a.a.b_2.b(configProvider);
        settingsFragment.shareProvider = a.a.b_2.b(fileUtils);
        settingsFragment.busProvider = a.a.b_2.b(eventBus);
    }

    /**
     * The parameter order differs from the field order. create must pass the arguments in this
     * constructor's order.
     */
    private ActivityMembersInjector(a_2<Application> application,
                                   a_2<EventBus2> eventBus,
                                   a_2<Session> session,
                                   a_2<ScopeUtils> navigator,
                                   a_2<EventBus2> analyticsBus,
                                   a_2<DataBindingHelper2> preferences,
                                   a_2<AnalyticsTracker> eventLogger,
                                   a_2<ToastUtils> resourceProvider,
                                   a_2<AvatarFactory> imageLoader,
                                   a_2<ErrorDrawableResolver> permissionsHelper,
                                   a_2<DocsPadDependencies> mediaStore,
                                   a_2<UrlOpener> accountManager,
                                   a_2<ConfigManager> configProvider,
                                   a_2<CommonActions> fileUtils) {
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
    public static a.b_2<SettingsFragment> create(
            a_2<Application> application,
            a_2<EventBus2> eventBus,
            a_2<Session> session,
            a_2<ScopeUtils> navigator,
            a_2<EventBus2> analyticsBus,
            a_2<DataBindingHelper2> preferences,
            a_2<AnalyticsTracker> eventLogger,
            a_2<ToastUtils> resourceProvider,
            a_2<AvatarFactory> imageLoader,
            a_2<ErrorDrawableResolver> permissionsHelper,
            a_2<DocsPadDependencies> mediaStore,
            a_2<UrlOpener> accountManager,
            a_2<ConfigManager> configProvider,
            a_2<CommonActions> fileUtils) {
        return new ActivityMembersInjector(
                application, eventBus, session, navigator, analyticsBus, preferences, eventLogger, resourceProvider,
                imageLoader, permissionsHelper, mediaStore, accountManager, configProvider, fileUtils);
    }

}

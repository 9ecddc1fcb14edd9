package com.yahoo.iris.sdk.slideshow;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseActivityMembersInjector;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.CommonActions;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ParcelUtils;
import com.yahoo.iris.sdk.utils.ScopeUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Injects every field of a SlideshowFragment from the providers passed to create(); the first
 * seven go through the shared base setters and the rest are set directly.
 */
public final class SlideshowFragmentMembersInjector implements MembersInjector<SlideshowFragment> {
    private final Provider<Application> application;

    private final Provider<EventBus2> executorProvider;

    private final Provider<Session> backgroundProvider;

    private final Provider<ScopeUtils> mediaProvider;

    private final Provider<EventBus2> imageLoaderProvider;

    private final Provider<DataBindingHelper2> cacheProvider;

    private final Provider<AnalyticsTracker> dimensionProvider;

    private final Provider<ToastUtils> utilsProvider;

    private final Provider<CommonActions> commandProvider;

    private final Provider<ParcelUtils> eventBusProvider;

    private final Provider<EventBus> sessionProvider;

    private final Provider<SlideshowImageLoader> profileProvider;

    @Override
    public final void injectMembers(SlideshowFragment target) {
        // Injecting into null is a caller error, so it fails at once instead of leaving a
        // half-built fragment.
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base fields are set before the fragment's own fields, in the order the providers were
        // passed.
        BaseActivityMembersInjector.injectApplication(target, application);
        BaseActivityMembersInjector.injectEventBus(target, executorProvider);
        BaseActivityMembersInjector.injectSession(target, backgroundProvider);
        BaseActivityMembersInjector.injectStorage(target, mediaProvider);
        // This is a second EventBus2 provider, distinct from executorProvider, so the two buses
        // may be different instances.
        BaseActivityMembersInjector.injectFragmentEventBus(target, imageLoaderProvider);
        BaseActivityMembersInjector.injectBindingFactory(target, cacheProvider);
        BaseActivityMembersInjector.injectAnalytics(target, dimensionProvider);
        // Each of these fields receives a wrapper around its provider rather than a resolved
        // instance, so the value is fetched only when the field is used.
        target.controlsProvider = dagger.internal.DoubleCheck.lazy(utilsProvider);
        target.bundleReader = dagger.internal.DoubleCheck.lazy(eventBusProvider);
        target.mediaActions = dagger.internal.DoubleCheck.lazy(commandProvider);
        target.eventBusLazy = dagger.internal.DoubleCheck.lazy(sessionProvider);
        // dimensionProvider is used twice, once above for the base analytics field and again here.
        target.eventSource = dagger.internal.DoubleCheck.lazy(dimensionProvider);
        target.sequenceProvider = dagger.internal.DoubleCheck.lazy(profileProvider);
    }

    /**
     * Every provider must be non-null; this is checked only when assertions are enabled, otherwise
     * a null shows up later at injection time.
     */
    private SlideshowFragmentMembersInjector(Provider<Application> application, Provider<EventBus2> executorProvider, Provider<Session> backgroundProvider, Provider<ScopeUtils> mediaProvider, Provider<EventBus2> imageLoaderProvider, Provider<DataBindingHelper2> cacheProvider, Provider<AnalyticsTracker> dimensionProvider, Provider<ToastUtils> utilsProvider, Provider<CommonActions> commandProvider, Provider<ParcelUtils> eventBusProvider, Provider<EventBus> sessionProvider, Provider<SlideshowImageLoader> profileProvider) {  
        assert application != null;
        this.application = application;
        assert executorProvider != null;
        this.executorProvider = executorProvider;
        assert backgroundProvider != null;
        this.backgroundProvider = backgroundProvider;
        assert mediaProvider != null;
        this.mediaProvider = mediaProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert dimensionProvider != null;
        this.dimensionProvider = dimensionProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
        assert commandProvider != null;
        this.commandProvider = commandProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
        assert profileProvider != null;
        this.profileProvider = profileProvider;
    }

    /**
     * The only way to build this injector, since the constructor is private.
     */
    public static MembersInjector<SlideshowFragment> create(Provider<Application> application, Provider<EventBus2> executorProvider, Provider<Session> backgroundProvider, Provider<ScopeUtils> mediaProvider, Provider<EventBus2> imageLoaderProvider, Provider<DataBindingHelper2> cacheProvider, Provider<AnalyticsTracker> dimensionProvider, Provider<ToastUtils> utilsProvider, Provider<CommonActions> commandProvider, Provider<ParcelUtils> eventBusProvider, Provider<EventBus> sessionProvider, Provider<SlideshowImageLoader> profileProvider) {  
        return new SlideshowFragmentMembersInjector(application, executorProvider, backgroundProvider, mediaProvider, imageLoaderProvider, cacheProvider, dimensionProvider, utilsProvider, commandProvider, eventBusProvider, sessionProvider, profileProvider);
    }
}

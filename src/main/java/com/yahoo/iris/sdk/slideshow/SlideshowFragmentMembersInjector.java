/*
 * Injects a SlideshowFragment in two passes. First the base-fragment fields are set through
 * BaseFragmentMembersInjector's static helpers, each handed its provider. Then the fragment's own
 * fields are each set to a lazy, caching wrapper around their provider, so each dependency is
 * created on first use. Two providers have the type EventBus2: the one in the second constructor
 * slot goes to injectEventBus and the one in the fifth slot goes to injectFragmentEventBus.
 * Because of this, the argument order of create matters. The private constructor stores all twelve
 * providers, and create is the only way to build the injector.
 */
package com.yahoo.iris.sdk.slideshow;

import android.app.Application;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.sdk.BaseFragmentMembersInjector;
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

public final class SlideshowFragmentMembersInjector implements MembersInjector<SlideshowFragment> {
    private final Provider<Application> application;

    /**
     * Its EventBus2 is handed to injectEventBus; it has the same type as imageLoaderProvider, so
     * only its position tells the two apart.
     */
    private final Provider<EventBus2> executorProvider;

    /**
     * Supplies the Session that injectSession receives.
     */
    private final Provider<Session> backgroundProvider;

    /**
     * Supplies the ScopeUtils that injectStorage receives.
     */
    private final Provider<ScopeUtils> scopeUtilsProvider;

    /**
     * Supplies the second EventBus2, which goes to injectFragmentEventBus.
     */
    private final Provider<EventBus2> imageLoaderProvider;

    private final Provider<DataBindingHelper2> dataBindingHelper2Provider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * Backs the toastUtilsLazy field.
     */
    private final Provider<ToastUtils> utilsProvider;

    /**
     * Backs the mediaActions field.
     */
    private final Provider<CommonActions> commonActionsProvider;

    /**
     * Backs the bundleReader field.
     */
    private final Provider<ParcelUtils> parcelUtilsProvider;

    /**
     * Plain EventBus, not EventBus2, backing eventBusLazy.
     */
    private final Provider<EventBus> eventBusProvider;

    /**
     * Backs imageLoaderLazy with a SlideshowImageLoader.
     */
    private final Provider<SlideshowImageLoader> slideshowImageLoaderProvider;

    @Override
    public final void injectMembers(SlideshowFragment target) {
        // A null target throws before any provider is called, so no dependency is created for it.
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base-class helpers take the providers themselves rather than instances; any fetching
        // happens inside them.
        BaseFragmentMembersInjector.injectApplication(target, application);
        BaseFragmentMembersInjector.injectEventBus(target, executorProvider);
        BaseFragmentMembersInjector.injectSession(target, backgroundProvider);
        BaseFragmentMembersInjector.injectStorage(target, scopeUtilsProvider);
        BaseFragmentMembersInjector.injectFragmentEventBus(target, imageLoaderProvider);
        BaseFragmentMembersInjector.injectBindingFactory(target, dataBindingHelper2Provider);
        BaseFragmentMembersInjector.injectAnalytics(target, analyticsTrackerProvider);
        // Each of the fragment's own fields gets a DoubleCheck.lazy wrapper, so its provider is
        // called at most once, on the first get, and that result is reused afterwards.
        target.toastUtilsLazy = dagger.internal.DoubleCheck.lazy(utilsProvider);
        target.bundleReader = dagger.internal.DoubleCheck.lazy(parcelUtilsProvider);
        target.mediaActions = dagger.internal.DoubleCheck.lazy(commonActionsProvider);
        target.eventBusLazy = dagger.internal.DoubleCheck.lazy(eventBusProvider);
        // analyticsTrackerProvider is used twice, once above for the base analytics field and again here.
        target.analyticsTrackerLazy = dagger.internal.DoubleCheck.lazy(analyticsTrackerProvider);
        target.imageLoaderLazy = dagger.internal.DoubleCheck.lazy(slideshowImageLoaderProvider);
    }

    /**
     * The asserts reject null providers only when Java assertions are enabled; otherwise a null
     * provider is stored as is.
     */
    private SlideshowFragmentMembersInjector(Provider<Application> application, Provider<EventBus2> executorProvider, Provider<Session> backgroundProvider, Provider<ScopeUtils> scopeUtilsProvider, Provider<EventBus2> imageLoaderProvider, Provider<DataBindingHelper2> dataBindingHelper2Provider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ToastUtils> utilsProvider, Provider<CommonActions> commonActionsProvider, Provider<ParcelUtils> parcelUtilsProvider, Provider<EventBus> eventBusProvider, Provider<SlideshowImageLoader> slideshowImageLoaderProvider) {  
        assert application != null;
        this.application = application;
        assert executorProvider != null;
        this.executorProvider = executorProvider;
        assert backgroundProvider != null;
        this.backgroundProvider = backgroundProvider;
        assert scopeUtilsProvider != null;
        this.scopeUtilsProvider = scopeUtilsProvider;
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
        assert dataBindingHelper2Provider != null;
        this.dataBindingHelper2Provider = dataBindingHelper2Provider;
        assert analyticsTrackerProvider != null;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        assert utilsProvider != null;
        this.utilsProvider = utilsProvider;
        assert commonActionsProvider != null;
        this.commonActionsProvider = commonActionsProvider;
        assert parcelUtilsProvider != null;
        this.parcelUtilsProvider = parcelUtilsProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert slideshowImageLoaderProvider != null;
        this.slideshowImageLoaderProvider = slideshowImageLoaderProvider;
    }

    /**
     * Arguments are positional, so swapping the two EventBus2 providers would still compile but
     * would wire each bus into the other's field.
     */
    public static MembersInjector<SlideshowFragment> create(Provider<Application> application, Provider<EventBus2> executorProvider, Provider<Session> backgroundProvider, Provider<ScopeUtils> scopeUtilsProvider, Provider<EventBus2> imageLoaderProvider, Provider<DataBindingHelper2> dataBindingHelper2Provider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<ToastUtils> utilsProvider, Provider<CommonActions> commonActionsProvider, Provider<ParcelUtils> parcelUtilsProvider, Provider<EventBus> eventBusProvider, Provider<SlideshowImageLoader> slideshowImageLoaderProvider) {  
        return new SlideshowFragmentMembersInjector(application, executorProvider, backgroundProvider, scopeUtilsProvider, imageLoaderProvider, dataBindingHelper2Provider, analyticsTrackerProvider, utilsProvider, commonActionsProvider, parcelUtilsProvider, eventBusProvider, slideshowImageLoaderProvider);
    }
}

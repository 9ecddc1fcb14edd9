/*
 * Dagger members injector for the default photo row: create captures four providers, and
 * injectMembers wraps each in its own DoubleCheck lazy before assigning it to the holder's
 * matching field. Each holder gets fresh lazies, so values are resolved on first get() and cached
 * per holder.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.ResourceUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewTeamDefaultPhotoRowViewHolder_MembersInjector
        implements MembersInjector<NewTeamDefaultPhotoRowViewHolder> {
    /**
     * Feeds the holder's eventBusProvider field despite its different name.
     */
    private final Provider<EventBus2> sessionProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<ToastUtils> resourcesProvider;

    private final Provider<ResourceUtils> imageUriProvider;

    private NewTeamDefaultPhotoRowViewHolder_MembersInjector(
            Provider<EventBus2> sessionProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<ToastUtils> resourcesProvider,
            Provider<ResourceUtils> imageUriProvider) {
        // Each check is skipped while $assertionsDisabled is true, which the static block sets.
        if (!$assertionsDisabled && sessionProvider == null) {
            throw new AssertionError();
        }
        this.sessionProvider = sessionProvider;
        if (!$assertionsDisabled && analyticsProvider == null) {
            throw new AssertionError();
        }
        this.analyticsProvider = analyticsProvider;
        if (!$assertionsDisabled && resourcesProvider == null) {
            throw new AssertionError();
        }
        this.resourcesProvider = resourcesProvider;
        if (!$assertionsDisabled && imageUriProvider == null) {
            throw new AssertionError();
        }
        this.imageUriProvider = imageUriProvider;
    }

    /**
     * Static factory; the private constructor is reachable only through this.
     */
    public static MembersInjector<NewTeamDefaultPhotoRowViewHolder> create(
            Provider<EventBus2> sessionProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<ToastUtils> resourcesProvider,
            Provider<ResourceUtils> imageUriProvider) {
        return new NewTeamDefaultPhotoRowViewHolder_MembersInjector(
                sessionProvider, analyticsProvider, resourcesProvider, imageUriProvider);
    }

    @Override
    public void injectMembers(NewTeamDefaultPhotoRowViewHolder instance) {
        // A null holder is rejected with NullPointerException before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.eventBusProvider = dagger.internal.DoubleCheck.lazy(sessionProvider);
        instance.analyticsProvider = dagger.internal.DoubleCheck.lazy(analyticsProvider);
        instance.resourcesProvider = dagger.internal.DoubleCheck.lazy(resourcesProvider);
        // imageUriProvider supplies the ResourceUtils the holder uses to find each position's
        // resource name.
        instance.imageUriProvider = dagger.internal.DoubleCheck.lazy(imageUriProvider);
    }

    private static final boolean $assertionsDisabled;

    static {
        $assertionsDisabled = true;
    }
}

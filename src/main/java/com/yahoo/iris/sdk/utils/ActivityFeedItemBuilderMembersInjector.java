package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.imaging.ImageLoaderHolder;

public final class ActivityFeedItemBuilderMembersInjector implements a.b_2 {
    private static final boolean assertionsOff;
    private final javax.a.a_2<IrisActivity> activityProvider;
    private final javax.a.a_2<ToastUtils> toastUtilsProvider;
    private final javax.a.a_2<PhotoLoader> photoLoaderProvider;
    private final javax.a.a_2<ImageLoaderHolder> imageLoaderHolderProvider;
    private final javax.a.a_2<MediaUtils2> mediaUtilsProvider;

    @Override
    public final void a(Object instance) {
        ActivityFeedItemBuilder activityFeedItemBuilder = (ActivityFeedItemBuilder) instance;
        if (activityFeedItemBuilder == null) {
            // Fails fast on null before any field is assigned, so no instance is ever left
            // half-injected.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field gets a lazy wrapper around its provider, so no dependency is created until
        // first used.
        activityFeedItemBuilder.sdkProvider = a.a.b_2.b(this.activityProvider);
        // The field names do not match the providers they receive; this mapping is the one builder
        // code relies on.
        activityFeedItemBuilder.styleProvider = a.a.b_2.b(this.toastUtilsProvider);
        activityFeedItemBuilder.settingsProvider = a.a.b_2.b(this.photoLoaderProvider);
        activityFeedItemBuilder.mediaDrawableProvider = a.a.b_2.b(this.imageLoaderHolderProvider);
        // MediaLoadingCallable reads this field, so it must be injected before such a task runs.
        activityFeedItemBuilder.hostProvider = a.a.b_2.b(this.mediaUtilsProvider);
    }

    private ActivityFeedItemBuilderMembersInjector(javax.a.a_2<IrisActivity> activityProvider, javax.a.a_2<ToastUtils> toastUtilsProvider, javax.a.a_2<PhotoLoader> photoLoaderProvider, javax.a.a_2<ImageLoaderHolder> imageLoaderHolderProvider, javax.a.a_2<MediaUtils2> mediaUtilsProvider) {
        // Providers are checked in order, and the first null would decide which AssertionError is
        // thrown.
        if (assertionsOff || activityProvider != null) {
            this.activityProvider = activityProvider;
            if (assertionsOff || toastUtilsProvider != null) {
                this.toastUtilsProvider = toastUtilsProvider;
                if (assertionsOff || photoLoaderProvider != null) {
                    this.photoLoaderProvider = photoLoaderProvider;
                    if (assertionsOff || imageLoaderHolderProvider != null) {
                        this.imageLoaderHolderProvider = imageLoaderHolderProvider;
                        if (assertionsOff || mediaUtilsProvider != null) {
                            this.mediaUtilsProvider = mediaUtilsProvider;
                            return;
                        }
                        throw new AssertionError();
                    }
                    throw new AssertionError();
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    static {
        // Always true, so none of the nested AssertionError branches can be reached and null
        // providers are accepted.
        assertionsOff = true;
    }

    public static a.b_2<ActivityFeedItemBuilder> create(javax.a.a_2<IrisActivity> activityProvider, javax.a.a_2<ToastUtils> toastUtilsProvider, javax.a.a_2<PhotoLoader> photoLoaderProvider, javax.a.a_2<ImageLoaderHolder> imageLoaderHolderProvider, javax.a.a_2<MediaUtils2> mediaUtilsProvider) {
        return new ActivityFeedItemBuilderMembersInjector(activityProvider, toastUtilsProvider, photoLoaderProvider, imageLoaderHolderProvider, mediaUtilsProvider);
    }
}

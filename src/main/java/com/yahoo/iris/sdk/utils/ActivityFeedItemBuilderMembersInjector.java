/*
 * Fills the five dependency fields of an ActivityFeedItemBuilder after it has been constructed, so
 * the builder needs no constructor arguments. The static create method captures one provider per
 * dependency. injectMembers then wraps each provider in a caching lazy handle and stores it on the
 * target, so no dependency is built until the builder first calls get on that field. The companion
 * provider class constructs the builder and runs this injector on it.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.filetype.ImageLoaderHolder;

public final class ActivityFeedItemBuilderMembersInjector implements dagger.MembersInjector {
    /**
     * Set to true in the static block, which makes every null check in the constructor pass, so
     * null providers are stored as given.
     */
    private static final boolean assertionsOff;
    private final javax.inject.Provider<IrisActivity> activityProvider;
    private final javax.inject.Provider<ToastUtils> toastUtilsProvider;
    private final javax.inject.Provider<PhotoLoader> photoLoaderProvider;
    private final javax.inject.Provider<ImageLoaderHolder> imageLoaderHolderProvider;
    /**
     * Feeds the builder field named mediaKindUtilsProvider; the names differ, but the pairing is
     * fixed in injectMembers.
     */
    private final javax.inject.Provider<MediaKindUtils> mediaUtilsProvider;

    @Override
    public final void injectMembers(Object instance) {
        // Casting a null reference succeeds in Java, so the explicit check below is what turns a
        // null target into a NullPointerException.
        ActivityFeedItemBuilder activityFeedItemBuilder = (ActivityFeedItemBuilder) instance;
        if (activityFeedItemBuilder == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // DoubleCheck.lazy returns a Lazy that calls the provider once, on its first get, and
        // returns that same instance on later calls.
        activityFeedItemBuilder.activityProvider = dagger.internal.DoubleCheck.lazy(this.activityProvider);
        activityFeedItemBuilder.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
        activityFeedItemBuilder.photoLoaderProvider = dagger.internal.DoubleCheck.lazy(this.photoLoaderProvider);
        activityFeedItemBuilder.imageLoaderHolderProvider = dagger.internal.DoubleCheck.lazy(this.imageLoaderHolderProvider);
        activityFeedItemBuilder.mediaKindUtilsProvider = dagger.internal.DoubleCheck.lazy(this.mediaUtilsProvider);
    }

    /**
     * Each nested test passes only when assertions are off or the provider is non-null; with
     * assertionsOff true, the chain always reaches the return and stores all five.
     */
    private ActivityFeedItemBuilderMembersInjector(javax.inject.Provider<IrisActivity> activityProvider, javax.inject.Provider<ToastUtils> toastUtilsProvider, javax.inject.Provider<PhotoLoader> photoLoaderProvider, javax.inject.Provider<ImageLoaderHolder> imageLoaderHolderProvider, javax.inject.Provider<MediaKindUtils> mediaUtilsProvider) {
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
        assertionsOff = true;
    }

    public static dagger.MembersInjector<ActivityFeedItemBuilder> create(javax.inject.Provider<IrisActivity> activityProvider, javax.inject.Provider<ToastUtils> toastUtilsProvider, javax.inject.Provider<PhotoLoader> photoLoaderProvider, javax.inject.Provider<ImageLoaderHolder> imageLoaderHolderProvider, javax.inject.Provider<MediaKindUtils> mediaUtilsProvider) {
        return new ActivityFeedItemBuilderMembersInjector(activityProvider, toastUtilsProvider, photoLoaderProvider, imageLoaderHolderProvider, mediaUtilsProvider);
    }
}

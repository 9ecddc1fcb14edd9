/*
 * Dagger members injector that fills four Lazy fields on a MediaThumbnailViewHolder, each wrapped
 * by DoubleCheck.lazy so its provider is asked once and the value cached.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.camera.CameraFileManager;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MediaThumbnailViewHolder_MembersInjector
        implements MembersInjector<MediaThumbnailViewHolder> {
    /**
     * Constant true, so every constructor null check is skipped and each provider is stored as
     * given.
     */
    private static final boolean assertionsOff = true;
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<CameraFileManager> imageLoaderProvider;
    private final Provider<ErrorDrawableResolver> threadUtilsProvider;
    private final Provider<EventBus2> eventBusProvider;

    @Override
    public final void injectMembers(MediaThumbnailViewHolder instance) {
        // A null instance throws before any field is set.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The mapping is by type, not by name: ToastUtils goes to imageLoaderProvider,
            // CameraFileManager to mediaLoaderProvider, ErrorDrawableResolver to
            // threadUtilsProvider and EventBus2 to eventBusProvider.
            instance.imageLoaderProvider = DoubleCheck.lazy(this.toastUtilsProvider);
            instance.mediaLoaderProvider = DoubleCheck.lazy(this.imageLoaderProvider);
            instance.threadUtilsProvider = DoubleCheck.lazy(this.threadUtilsProvider);
            instance.eventBusProvider = DoubleCheck.lazy(this.eventBusProvider);
        }
    }

    /**
     * Arguments are stored by position; the parameter names differ from the fields that receive
     * them.
     */
    private MediaThumbnailViewHolder_MembersInjector(Provider<ToastUtils> imageLoaderProvider,
            Provider<CameraFileManager> mediaLoaderProvider, Provider<ErrorDrawableResolver> threadUtilsProvider,
            Provider<EventBus2> eventBusProvider) {
        if (!assertionsOff && imageLoaderProvider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = imageLoaderProvider;
        if (!assertionsOff && mediaLoaderProvider == null) {
            throw new AssertionError();
        }
        this.imageLoaderProvider = mediaLoaderProvider;
        if (!assertionsOff && threadUtilsProvider == null) {
            throw new AssertionError();
        }
        this.threadUtilsProvider = threadUtilsProvider;
        if (!assertionsOff && eventBusProvider == null) {
            throw new AssertionError();
        }
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<MediaThumbnailViewHolder> create(
            Provider<ToastUtils> imageLoaderProvider, Provider<CameraFileManager> mediaLoaderProvider,
            Provider<ErrorDrawableResolver> threadUtilsProvider, Provider<EventBus2> eventBusProvider) {

        return new MediaThumbnailViewHolder_MembersInjector(imageLoaderProvider,
                mediaLoaderProvider, threadUtilsProvider, eventBusProvider);
    }
}

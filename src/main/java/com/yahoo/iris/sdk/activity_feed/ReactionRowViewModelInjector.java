/*
 * Sets a ReactionRowViewModel's two lazy dependencies from Dagger providers: ToastUtils, and a
 * PhotoLoader stored in the field named timeFormatter, which ReactionIconFunc hands to the icon
 * state builder. Each injectMembers call makes fresh DoubleCheck lazies, so each resolves its
 * provider once at first get and then reuses the result.
 */
package com.yahoo.iris.sdk.activity_feed;

import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReactionRowViewModelInjector implements MembersInjector {
    private final Provider<ToastUtils> toastUtilsProvider;
    private final Provider<PhotoLoader> photoLoaderProvider;

    private ReactionRowViewModelInjector(Provider<ToastUtils> toastUtilsProvider,
                                         Provider<PhotoLoader> photoLoaderProvider) {
        // These asserts check the providers only when the JVM runs with assertions enabled.
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
        assert photoLoaderProvider != null;
        this.photoLoaderProvider = photoLoaderProvider;
    }

    public static MembersInjector<ReactionRowHolder.ReactionRowViewModel> create(Provider<ToastUtils> toastUtilsProvider,
                                                                                 Provider<PhotoLoader> photoLoaderProvider) {
        return new ReactionRowViewModelInjector(toastUtilsProvider, photoLoaderProvider);
    }

    @Override
    public final void injectMembers(Object instance) {
        // Null is rejected before the cast, so the failure states the cause.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ((ReactionRowHolder.ReactionRowViewModel) instance).toastUtils = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
        ((ReactionRowHolder.ReactionRowViewModel) instance).timeFormatter = dagger.internal.DoubleCheck.lazy(this.photoLoaderProvider);
    }
}

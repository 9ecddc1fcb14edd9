/*
 * Fills the four lazy dependencies of a SharedFilesViewHolder.PhotoRow. create builds the injector
 * from four providers, and injectMembers wraps each provider in its own memoizing Lazy and assigns
 * it to the row. The row reads these lazies later; for example, SharedPhotoBuilderCall uses
 * photoLoader and errorDrawableResolver when it builds image data.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.TimeStampHelper;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;

public final class SharedPhotosItemHolderInjector implements dagger.MembersInjector {
    private final javax.inject.Provider<ToastUtils> toastUtilsProvider;
    private final javax.inject.Provider<PhotoLoader> photoLoaderProvider;
    private final javax.inject.Provider<ErrorDrawableResolver> errorDrawableResolverProvider;
    private final javax.inject.Provider<TimeStampHelper> timeStampHelperProvider;
    /**
     * Constant true, so the constructor's null tests never run and a null provider is stored
     * without complaint.
     */
    private static final boolean assertionsOff = true;

    public static dagger.MembersInjector<SharedPhotosViewHolder.PhotoRow> create(javax.inject.Provider<ToastUtils> provider, javax.inject.Provider<PhotoLoader> provider2, javax.inject.Provider<ErrorDrawableResolver> provider3, javax.inject.Provider<TimeStampHelper> provider4) {
        return new SharedPhotosItemHolderInjector(provider, provider2, provider3, provider4);
    }

    // Injects the provided dependencies into the row's members
    @Override
    public final void injectMembers(Object instance) {
        // A non-PhotoRow argument fails this cast with ClassCastException, while null passes the
        // cast and is rejected on the next line.
        SharedPhotosViewHolder.PhotoRow photoRow = (SharedPhotosViewHolder.PhotoRow) instance;
        if (photoRow == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field gets a new DoubleCheck Lazy, so every row caches its own instances, fetched
        // from the provider on the first get.
        photoRow.toastUtils = dagger.internal.DoubleCheck.lazy(this.toastUtilsProvider);
        photoRow.photoLoader = dagger.internal.DoubleCheck.lazy(this.photoLoaderProvider);
        photoRow.errorDrawableResolver = dagger.internal.DoubleCheck.lazy(this.errorDrawableResolverProvider);
        photoRow.timeStampHelper = dagger.internal.DoubleCheck.lazy(this.timeStampHelperProvider);
    }

    /**
     * Stores the four providers in the same order that create received them.
     */
    private SharedPhotosItemHolderInjector(javax.inject.Provider<ToastUtils> provider, javax.inject.Provider<PhotoLoader> provider2, javax.inject.Provider<ErrorDrawableResolver> provider3, javax.inject.Provider<TimeStampHelper> provider4) {
        if (!(assertionsOff) && provider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = provider;
        if (!(assertionsOff) && provider2 == null) {
            throw new AssertionError();
        }
        this.photoLoaderProvider = provider2;
        if (!(assertionsOff) && provider3 == null) {
            throw new AssertionError();
        }
        this.errorDrawableResolverProvider = provider3;
        if (!(assertionsOff) && provider4 == null) {
            throw new AssertionError();
        }
        this.timeStampHelperProvider = provider4;
    }
}

/*
 * Dagger members injector for ShareSheetViewModel. create() stores a PhotoLoader provider and an
 * ErrorDrawableResolver provider. injectMembers writes a memoizing Lazy over each one into the
 * model's imageLoaderProvider and styleProvider fields. Because the constructor's checks depend on
 * assertionsOff, the providers are stored exactly as passed.
 */
package com.yahoo.iris.sdk.home.invite.sharesheet;

import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.PhotoLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the two lazy fields of the view model; the model's constructor calls this before it uses
 * them.
 */
public final class ShareSheetViewModelMembersInjector implements MembersInjector<TeamInviteShareSheetFragment.ShareSheetViewModel> {

    /**
     * Always true, so the null checks in the constructor never throw.
     */
    private static final boolean assertionsOff = true;
    /**
     * Kept for the injector's lifetime; every model it fills gets a new Lazy over this same
     * provider.
     */
    private final Provider<PhotoLoader> imageLoaderProvider;
    private final Provider<ErrorDrawableResolver> styleProvider;

    @Override
    public final void injectMembers(TeamInviteShareSheetFragment.ShareSheetViewModel instance) {
        // This check runs on every call, unlike the provider checks in the constructor.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Wrapped as Lazy, so the loader and resolver are fetched on first get().
        instance.imageLoaderProvider = dagger.internal.DoubleCheck.lazy(imageLoaderProvider);
        // The model's styleProvider field receives the ErrorDrawableResolver provider.
        instance.styleProvider = dagger.internal.DoubleCheck.lazy(styleProvider);
    }

    private ShareSheetViewModelMembersInjector(Provider<PhotoLoader> imageLoaderProvider, Provider<ErrorDrawableResolver> styleProvider) {
        if (!assertionsOff && imageLoaderProvider == null) {
            throw new AssertionError();
        }
        this.imageLoaderProvider = imageLoaderProvider;
        if (!assertionsOff && styleProvider == null) {
            throw new AssertionError();
        }
        this.styleProvider = styleProvider;
    }

    /**
     * Public factory; the constructor is private.
     */
    public static MembersInjector<TeamInviteShareSheetFragment.ShareSheetViewModel> create(Provider<PhotoLoader> imageLoaderProvider,
            Provider<ErrorDrawableResolver> styleProvider) {
        return new ShareSheetViewModelMembersInjector(imageLoaderProvider, styleProvider);
    }
}

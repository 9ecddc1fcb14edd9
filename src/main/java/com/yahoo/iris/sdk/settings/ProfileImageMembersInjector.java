/*
 * Fills a ProfileImageFactory's three fields from providers handed to create. The photo loader and
 * toast utilities become lazy wrappers, while the activity is fetched at once, so injection calls
 * get only on the activity provider.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;

import javax.inject.Provider;

public final class ProfileImageMembersInjector implements dagger.MembersInjector<ProfileImageFactory> {
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final Provider<IrisActivity> irisActivityProvider;
    private final Provider<PhotoLoader> photoLoaderProvider;
    private final Provider<ToastUtils> toastUtilsProvider;

    @Override
    public final void injectMembers(ProfileImageFactory profileImageFactory) {
        if (profileImageFactory == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // DoubleCheck.lazy resolves the provider on the first get and caches the result. A new
        // wrapper is made per injection, so each factory gets its own wrapper and cache.
        profileImageFactory.photoLoader = dagger.internal.DoubleCheck.lazy(photoLoaderProvider);
        profileImageFactory.toastUtils = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
        // The activity is resolved eagerly here, unlike the two lazy fields, so a failing activity
        // provider surfaces during injection.
        profileImageFactory.resourceSource = irisActivityProvider.get();
    }

    /**
     * The constructor takes irisActivityProvider first, but create takes it last and reorders the
     * arguments.
     */
    private ProfileImageMembersInjector(
            Provider<IrisActivity> irisActivityProvider,
            Provider<PhotoLoader> photoLoaderProvider,
            Provider<ToastUtils> toastUtilsProvider) {
        // Inert checks: $assertionsOff is true, so nulls pass through.
        if (!$assertionsOff && photoLoaderProvider == null) {
            throw new AssertionError();
        }
        this.photoLoaderProvider = photoLoaderProvider;
        if (!$assertionsOff && toastUtilsProvider == null) {
            throw new AssertionError();
        }
        this.toastUtilsProvider = toastUtilsProvider;
        if (!$assertionsOff && irisActivityProvider == null) {
            throw new AssertionError();
        }
        this.irisActivityProvider = irisActivityProvider;
    }

    public static dagger.MembersInjector<ProfileImageFactory> create(
            Provider<PhotoLoader> photoLoaderProvider,
            Provider<ToastUtils> toastUtilsProvider,
            Provider<IrisActivity> irisActivityProvider) {
        // All three provider types differ, so a misplaced argument in this reordering would fail
        // to compile rather than swap fields.
        return new ProfileImageMembersInjector(irisActivityProvider, photoLoaderProvider, toastUtilsProvider);
    }

}

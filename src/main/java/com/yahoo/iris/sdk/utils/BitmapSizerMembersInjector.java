/*
 * Sets BitmapSizer's ToastUtils field from a Provider wrapped in DoubleCheck.lazy, so each
 * injected instance fetches ToastUtils on first use and then reuses it.
 */
package com.yahoo.iris.sdk.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BitmapSizerMembersInjector implements MembersInjector<BitmapSizer> {
    private final Provider<ToastUtils> toastUtilsProvider;

    private BitmapSizerMembersInjector(Provider<ToastUtils> provider) {
        assert provider != null;
        toastUtilsProvider = provider;
    }

    public static MembersInjector<BitmapSizer> create(Provider<ToastUtils> provider) {
        return new BitmapSizerMembersInjector(provider);
    }

    @Override
    public final void injectMembers(BitmapSizer bitmapSizer) {
        // A null target fails fast instead of being skipped.
        if (bitmapSizer == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        bitmapSizer.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
    }
}

/*
 * Dagger factory that builds a new UrlOpener on each get. It gives the opener a lazy wrapper
 * around the ToastUtils provider, so a ToastUtils is fetched only when a URL fails to open.
 */
package com.yahoo.iris.sdk.utils;

public final class UrlOpenerFactory implements dagger.internal.Factory<UrlOpener> {
    private final javax.inject.Provider<ToastUtils> toastUtilsProvider;

    private UrlOpenerFactory(javax.inject.Provider<ToastUtils> toastUtilsProvider) {
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
    }

    /**
     * Each opener gets its own lazy wrapper, so a cached ToastUtils is not shared between openers.
     */
    @Override
    public final UrlOpener get() {
        // The provider is wrapped by dagger.internal.DoubleCheck.lazy before being handed to UrlOpener.
        return new UrlOpener(
                dagger.internal.DoubleCheck.lazy(toastUtilsProvider));
    }

    public static dagger.internal.Factory<UrlOpener> create(
            javax.inject.Provider<ToastUtils> toastUtilsProvider) {
        return new UrlOpenerFactory(toastUtilsProvider);
    }
}

package com.yahoo.iris.sdk.utils;

public final class UrlOpenerFactory implements dagger.internal.Factory<UrlOpener> {
    private final javax.inject.Provider<ToastUtils> dialogProvider;

    private UrlOpenerFactory(javax.inject.Provider<ToastUtils> dialogProvider) {
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
    }

    @Override
    public final UrlOpener get() {
        // The provider is wrapped by dagger.internal.DoubleCheck.lazy before being handed to UrlOpener.
        return new UrlOpener(
                dagger.internal.DoubleCheck.lazy(dialogProvider));
    }

    public static dagger.internal.Factory<UrlOpener> create(
            javax.inject.Provider<ToastUtils> dialogProvider) {
        return new UrlOpenerFactory(dialogProvider);
    }
}

package com.yahoo.iris.sdk.utils;

public final class UrlOpenerFactory implements a.a.c_2<UrlOpener> {
    private final javax.a.a_2<ToastUtils> dialogProvider;

    private UrlOpenerFactory(javax.a.a_2<ToastUtils> dialogProvider) {
        assert dialogProvider != null;
        this.dialogProvider = dialogProvider;
    }

    @Override
    public final UrlOpener a() {
        // The provider is wrapped by a.a.b_2.b before being handed to UrlOpener.
        return new UrlOpener(
                a.a.b_2.b(dialogProvider));
    }

    public static a.a.c_2<UrlOpener> create(
            javax.a.a_2<ToastUtils> dialogProvider) {
        return new UrlOpenerFactory(dialogProvider);
    }
}

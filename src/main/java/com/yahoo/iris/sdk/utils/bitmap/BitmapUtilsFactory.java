package com.yahoo.iris.sdk.utils.bitmap;

import android.app.Application;

import com.yahoo.iris.sdk.utils.MediaUtils;

/**
 * Generated factory that builds a new BitmapUtils on every a() call from the two providers it
 * holds.
 */
public final class BitmapUtilsFactory implements a.a.c_2 {
    private static final boolean $assertionsOff;
    private final javax.a.a_2<MediaUtils> utilsProvider;
    private final javax.a.a_2<Application> applicationProvider;

    static {
        // Always true, so the null checks below never run and null providers are accepted.
        $assertionsOff = true;
    }

    private BitmapUtilsFactory(javax.a.a_2<MediaUtils> utilsProvider, javax.a.a_2<Application> applicationProvider) {
        if (!$assertionsOff && utilsProvider == null) {
            throw new AssertionError();
        }

        this.utilsProvider = utilsProvider;
        if (!$assertionsOff && applicationProvider == null) {
            throw new AssertionError();
        }
        this.applicationProvider = applicationProvider;
    }

    public static a.a.c_2<BitmapUtils> createFactory(javax.a.a_2<MediaUtils> utilsProvider,
                                                     javax.a.a_2<Application> applicationProvider) {
        return new BitmapUtilsFactory(utilsProvider, applicationProvider);
    }

    @Override
    public final Object a() {
        // Each provider is wrapped by a.a.b_2.b before being passed to BitmapUtils.
        return new BitmapUtils(a.a.b_2.b(utilsProvider), a.a.b_2.b(applicationProvider));
    }
}

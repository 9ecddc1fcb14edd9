package com.yahoo.iris.sdk.utils;

import a.a.c_2;
import a.a.d_2;
import a.b_2;

/**
 * Builds a PhotoLoader and passes it through d_2.a together with the provider given at creation.
 */
public final class PhotoLoaderProvider implements c_2<PhotoLoader> {
    private static final boolean $assertionsOff;

    static {
        // Since this is always true, the null check in the constructor never runs.
        $assertionsOff = true;
    }

    private final b_2<PhotoLoader> provider;

    private PhotoLoaderProvider(b_2<PhotoLoader> provider) {
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    @Override
    public final PhotoLoader a() {
        return d_2.a(provider, new PhotoLoader());
    }

    public static c_2<PhotoLoader> create(b_2<PhotoLoader> provider) {
        return new PhotoLoaderProvider(provider);
    }
}

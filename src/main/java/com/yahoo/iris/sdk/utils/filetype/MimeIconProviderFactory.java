package com.yahoo.iris.sdk.utils.filetype;

import a.a.c_2;
import a.a.d_2;
import a.b_2;

public final class MimeIconProviderFactory implements c_2<ImageLoaderHolder> {
    private final b_2<ImageLoaderHolder> membersInjector;

    private MimeIconProviderFactory(b_2<ImageLoaderHolder> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public final ImageLoaderHolder a() {
        // A new ImageLoaderHolder is constructed on every call, so each one builds its own pair of
        // resolvers.
        return d_2.a(membersInjector, new ImageLoaderHolder());
    }

    public static c_2<ImageLoaderHolder> create(b_2<ImageLoaderHolder> membersInjector) {
        return new MimeIconProviderFactory(membersInjector);
    }
}

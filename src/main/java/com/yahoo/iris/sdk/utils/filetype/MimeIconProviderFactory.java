/*
 * Dagger factory that builds a new ImageLoaderHolder on each get() and runs the members injector
 * on it, so the returned holder already has its application set.
 */
package com.yahoo.iris.sdk.utils.filetype;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

public final class MimeIconProviderFactory implements Factory<ImageLoaderHolder> {
    private final MembersInjector<ImageLoaderHolder> membersInjector;

    private MimeIconProviderFactory(MembersInjector<ImageLoaderHolder> membersInjector) {
        // The assert is checked only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public final ImageLoaderHolder get() {
        return MembersInjectors.injectMembers(membersInjector, new ImageLoaderHolder());
    }

    public static Factory<ImageLoaderHolder> create(MembersInjector<ImageLoaderHolder> membersInjector) {
        return new MimeIconProviderFactory(membersInjector);
    }
}

/*
 * Dependency-injection factory for PhotoLoader. The constructor is private, so create() is the way
 * to obtain one, and it keeps the given MembersInjector. Each get() builds a new PhotoLoader and
 * returns the result of injecting it, so calls do not share an instance.
 */
package com.yahoo.iris.sdk.utils;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

/**
 * Builds a PhotoLoader and passes it through MembersInjectors.a together with the provider given at creation.
 */
public final class PhotoLoaderProvider implements Factory<PhotoLoader> {
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final MembersInjector<PhotoLoader> provider;

    private PhotoLoaderProvider(MembersInjector<PhotoLoader> provider) {
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    @Override
    public final PhotoLoader get() {
        return MembersInjectors.injectMembers(provider, new PhotoLoader());
    }

    public static Factory<PhotoLoader> create(MembersInjector<PhotoLoader> provider) {
        return new PhotoLoaderProvider(provider);
    }
}

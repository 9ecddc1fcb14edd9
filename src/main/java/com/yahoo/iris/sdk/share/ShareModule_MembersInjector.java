/*
 * A Dagger members injector for ShareWithIrisFragment.ShareModule. Its field is named
 * drawableResolverProvider, but it holds a lazy, not a provider: injectMembers wraps the given
 * provider in a lazy. create is the only way to build one.
 */
package com.yahoo.iris.sdk.share;

import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the lazy drawable resolver of the share module.
 */
public final class ShareModule_MembersInjector implements MembersInjector<ShareWithIrisFragment.ShareModule> {
    private final Provider<ErrorDrawableResolver> drawableResolverProvider;

    private ShareModule_MembersInjector(Provider<ErrorDrawableResolver> drawableResolverProvider) {
        assert drawableResolverProvider != null;
        this.drawableResolverProvider = drawableResolverProvider;
    }

    public static MembersInjector<ShareWithIrisFragment.ShareModule> create(Provider<ErrorDrawableResolver> drawableResolverProvider) {
        return new ShareModule_MembersInjector(drawableResolverProvider);
    }

    @Override
    public void injectMembers(ShareWithIrisFragment.ShareModule instance) {
        // A null module is rejected before its field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The module resolves the resolver on its first get() and keeps it; each call makes a
        // fresh lazy.
        instance.drawableResolverProvider = dagger.internal.DoubleCheck.lazy(drawableResolverProvider);
    }
}

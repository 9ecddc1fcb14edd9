/*
 * Dagger factory that produces image-loader holders from an avatar-factory provider; create is the
 * only way to build one because the constructor is private.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.sdk.utils.AvatarFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ImageLoaderHolderFactory implements Factory<ImageLoaderHolder> {
    private static final boolean assertionsDisabled = true;

    private final Provider<AvatarFactory> provider;

    private ImageLoaderHolderFactory(Provider<AvatarFactory> provider) {
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    @Override
    public final ImageLoaderHolder get() {
        // Each call builds a new holder with its own memoizing Lazy, so one holder calls the
        // provider at most once, while separate holders each call it again.
        return new ImageLoaderHolder(dagger.internal.DoubleCheck.lazy(provider));
    }

    public static Factory<ImageLoaderHolder> create(Provider<AvatarFactory> provider) {
        return new ImageLoaderHolderFactory(provider);
    }
}

/*
 * Dagger member injector for BlockedPersonViewHolder.BlockedPersonState: create stores two
 * providers, and each injectMembers call gives the target fresh lazy wrappers over them. Because
 * the wrappers come from DoubleCheck.lazy, neither provider is queried during injection. Each
 * wrapper calls its provider at most once, on its first get, and then keeps the value.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.PhotoLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a row state's two provider-backed fields, avatarFactory from the avatar factory and
 * photoLoader from the photo loader.
 */
public final class BlockedPersonStateMembersInjector implements MembersInjector<BlockedPersonViewHolder.BlockedPersonState> {
    private static final boolean $assertionsOff;
    private final Provider<AvatarFactory> avatarFactoryProvider;
    private final Provider<PhotoLoader> photoLoaderProvider;

    @Override
    public final void injectMembers(BlockedPersonViewHolder.BlockedPersonState blockedPersonState) {
        // A null target fails at once, before any field is written.
        if (blockedPersonState == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A new wrapper is made per call, so two injected states keep separate caches unless the
        // provider itself hands back the same instance.
        blockedPersonState.avatarFactory = dagger.internal.DoubleCheck.lazy(this.avatarFactoryProvider);
        blockedPersonState.photoLoader = dagger.internal.DoubleCheck.lazy(this.photoLoaderProvider);
    }

    private BlockedPersonStateMembersInjector(Provider<AvatarFactory> provider, Provider<PhotoLoader> provider2) {
        // The flag is always true, so a null provider is kept without error.
        if (!$assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.avatarFactoryProvider = provider;
        if (!$assertionsOff && provider2 == null) {
            throw new AssertionError();
        }
        this.photoLoaderProvider = provider2;
    }

    // Null checks on the providers are always skipped
    static {
        $assertionsOff = true;
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static MembersInjector<BlockedPersonViewHolder.BlockedPersonState> create(Provider<AvatarFactory> provider, Provider<PhotoLoader> provider2) {
        return new BlockedPersonStateMembersInjector(provider, provider2);
    }
}

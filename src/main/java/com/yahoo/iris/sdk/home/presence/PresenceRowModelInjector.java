/*
 * Dagger members injector for PresenceRowViewHolder.PresenceRowModel. create() keeps one
 * AvatarFactory provider, and injectMembers sets the model's avatarProvider to a memoizing Lazy
 * over it, so the factory is fetched only on the first get().
 */
package com.yahoo.iris.sdk.home.presence;

import com.yahoo.iris.sdk.utils.AvatarFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the avatar factory into a PresenceRowModel so its avatar function can build images.
 */
public final class PresenceRowModelInjector implements MembersInjector<PresenceRowViewHolder.PresenceRowModel> {
    private final Provider<AvatarFactory> provider;

    @Override
    public void injectMembers(PresenceRowViewHolder.PresenceRowModel t) {
        if (t == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Must run before the row model's avatar function is first called.
        t.avatarProvider = dagger.internal.DoubleCheck.lazy(provider);
    }

    private PresenceRowModelInjector(Provider<AvatarFactory> p) {
        // Verified only when assertions are enabled; otherwise a null provider is kept.
        assert p != null;
        provider = p;
    }

    public static MembersInjector<PresenceRowViewHolder.PresenceRowModel> create(Provider<AvatarFactory> p) {
        return new PresenceRowModelInjector(p);
    }
}

/*
 * Sets a RowItem's avatarProvider to a Dagger Lazy over the AvatarFactory provider, so the factory
 * is created on the first get() and reused afterwards; RowItem injects itself before building its
 * avatar function. A null item throws NullPointerException.
 */
package com.yahoo.iris.sdk.home.presence;

import com.yahoo.iris.sdk.utils.AvatarFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RowItemInjector implements MembersInjector<PresenceViewHolder.RowItem> {
    private final Provider<AvatarFactory> provider;

    @Override
    public void injectMembers(PresenceViewHolder.RowItem t) {
        if (t == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        t.avatarProvider = dagger.internal.DoubleCheck.lazy(provider);
    }

    private RowItemInjector(Provider<AvatarFactory> p) {
        assert p != null;
        provider = p;
    }

    public static MembersInjector<PresenceViewHolder.RowItem> create(Provider<AvatarFactory> p) {
        return new RowItemInjector(p);
    }
}

/*
 * Sets a presence view holder's presenterProvider to a Dagger Lazy around the ToastUtils provider;
 * DoubleCheck.lazy makes the first get() create the value and later calls reuse it. A null target
 * throws NullPointerException.
 */
package com.yahoo.iris.sdk.home.presence;

import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenceViewHolderInjector implements MembersInjector<PresenceViewHolder> {
    private final Provider<ToastUtils> provider;

    @Override
    public void injectMembers(PresenceViewHolder t) {
        if (t == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        t.presenterProvider = dagger.internal.DoubleCheck.lazy(provider);
    }

    private PresenceViewHolderInjector(Provider<ToastUtils> p) {
        assert p != null;
        provider = p;
    }

    public static MembersInjector<PresenceViewHolder> create(Provider<ToastUtils> p) {
        return new PresenceViewHolderInjector(p);
    }
}

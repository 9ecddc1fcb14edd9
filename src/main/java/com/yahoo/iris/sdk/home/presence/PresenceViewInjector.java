/*
 * Sets a PresenceView's styleHelper to a Dagger Lazy around the ToastUtils provider, so the value
 * is created on the first get() and reused afterwards; a null view throws NullPointerException.
 */
package com.yahoo.iris.sdk.home.presence;

import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenceViewInjector implements MembersInjector<PresenceView> {
    private final Provider<ToastUtils> provider;

    @Override
    public void injectMembers(PresenceView t) {
        if (t == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        t.styleHelper = dagger.internal.DoubleCheck.lazy(provider);
    }

    private PresenceViewInjector(Provider<ToastUtils> p) {
        assert p != null;
        provider = p;
    }

    public static MembersInjector<PresenceView> create(Provider<ToastUtils> p) {
        return new PresenceViewInjector(p);
    }
}

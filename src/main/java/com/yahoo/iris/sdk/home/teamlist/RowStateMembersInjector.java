/*
 * Dagger members injector for the team list row state. Its static create method wraps a ToastUtils
 * provider. When injectMembers is called, it stores a lazy wrapper around that provider in the row
 * state's teamHeaderProvider field.
 */
package com.yahoo.iris.sdk.home.teamlist;

import dagger.MembersInjector;

import com.yahoo.iris.sdk.utils.ToastUtils;

import javax.inject.Provider;

public final class RowStateMembersInjector implements MembersInjector {
    private static final boolean ASSERTIONS_DISABLED;
    private final Provider<ToastUtils> teamHeaderProvider;

    static {
        // The flag is set to true here, so the constructor stores the provider without checking it
        // for null.
        ASSERTIONS_DISABLED = true;
    }

    @Override
    public final void injectMembers(Object obj) {
        TeamListRowViewHolder.RowState rowState = (TeamListRowViewHolder.RowState) obj;
        if (rowState != null) {
            // DoubleCheck.lazy defers the provider call until the first get() and then reuses that
            // one result.
            rowState.teamHeaderProvider = dagger.internal.DoubleCheck.lazy(this.teamHeaderProvider);
            return;
        }
        // A null target is rejected with NullPointerException instead of being ignored.
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    private RowStateMembersInjector(Provider<ToastUtils> provider) {
        if (ASSERTIONS_DISABLED || provider != null) {
            this.teamHeaderProvider = provider;
            return;
        }
        throw new AssertionError();
    }

    public static MembersInjector<TeamListRowViewHolder.RowState> create(Provider<ToastUtils> provider) {
        return new RowStateMembersInjector(provider);
    }
}

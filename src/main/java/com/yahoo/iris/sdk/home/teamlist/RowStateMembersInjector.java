package com.yahoo.iris.sdk.home.teamlist;

import a.b_2;

import com.yahoo.iris.sdk.utils.ToastUtils;

import javax.a.a_2;

/**
 * Sets the single provider a row state needs to load its background drawable.
 */
public final class RowStateMembersInjector implements b_2 {
    private static final boolean ASSERTIONS_DISABLED;
    private final a_2<ToastUtils> teamHeaderProvider;

    static {
        // True, so the constructor never throws on a null provider.
        ASSERTIONS_DISABLED = true;
    }

    @Override
    public final void a(Object obj) {
        TeamListRowViewHolder.RowState rowState = (TeamListRowViewHolder.RowState) obj;
        if (rowState != null) {
            // Must run before the row state's background variable is evaluated, since that
            // function reads this field.
            rowState.teamHeaderProvider = a.a.b_2.b(this.teamHeaderProvider);
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    private RowStateMembersInjector(a_2<ToastUtils> provider) {
        if (ASSERTIONS_DISABLED || provider != null) {
            this.teamHeaderProvider = provider;
            return;
        }
        throw new AssertionError();
    }

    public static b_2<TeamListRowViewHolder.RowState> create(a_2<ToastUtils> provider) {
        return new RowStateMembersInjector(provider);
    }
}

/*
 * Defers loading the team list background drawable until call() runs. The provider is read from
 * the captured row state only at that moment, so it is whatever injection has placed there by
 * then.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.content.Context;

import com.yahoo.iris.lib.function.Func0;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Loads the team list background drawable through the row state's injected provider, using the
 * given context.
 */
final class TeamListBackgroundFunc implements Func0 {
    /**
     * Kept by reference, not copied, so teamHeaderProvider can be set on this row state after the
     * func is built.
     */
    private final TeamListRowViewHolder.RowState rowState;
    private final Context context;

    TeamListBackgroundFunc(TeamListRowViewHolder.RowState rowState, Context context) {
        this.rowState = rowState;
        this.context = context;
    }

    @Override
    public final Object call() {
        // Needs the row state already injected; called earlier, teamHeaderProvider is null and
        // this throws.
        return this.rowState.teamHeaderProvider.get().getDrawable(this.context, R.drawable.mischief_teamlist_bg);
    }
}

/*
 * Chooses the top background drawable for a team item from three inputs: selected, expanded, and
 * whether the header state shows actions. Selection switches to the selected variants, and
 * expansion with actions showing switches to the full backgrounds. Every other case falls back to
 * the plain top variant.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.content.Context;

import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.home.events.CurrentTeamHeaderChangedEvent;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;

final class TopBackgroundSupplier implements Func0 {

    private final TeamListRow.TeamItem model;
    private final Context context;
    private final ToastUtils drawableUtils;
    private final Variable selectedVariable;
    private final Variable expandedVariable;
    private final MutableVariable headerVariable;

    TopBackgroundSupplier(TeamListRow.TeamItem model, Context context, ToastUtils drawableUtils, Variable selectedVariable, Variable expandedVariable, MutableVariable headerVariable) {
        this.model = model;
        this.context = context;
        this.drawableUtils = drawableUtils;
        this.selectedVariable = selectedVariable;
        this.expandedVariable = expandedVariable;
        this.headerVariable = headerVariable;
    }

    @Override
    public final Object call() {
        // When selected and expanded, showActions gives the full selected background and otherwise
        // the top selected one; for example true, true with showActions false gives top selected.
        if ((Boolean) selectedVariable.get() && (Boolean) expandedVariable.get()) {
            if (((CurrentTeamHeaderChangedEvent.HeaderState) headerVariable.get()).showActions) {
                return ToastUtils.getDrawable(context, R.drawable.mischief_teamlist_bg_selected);
            }
            return ToastUtils.getDrawable(context, R.drawable.mischief_teamlist_bg_top_selected);
        }
        // Selection alone ignores the header state.
        if ((Boolean) selectedVariable.get()) {
            return ToastUtils.getDrawable(context, R.drawable.mischief_teamlist_bg_top_selected);
        }
        // When expanded but not selected, showActions true gives the plain full background;
        // headerVariable is read only on expanded paths, so its state may be null on the others.
        if ((Boolean) expandedVariable.get()) {
            if (((CurrentTeamHeaderChangedEvent.HeaderState) headerVariable.get()).showActions) {
                return ToastUtils.getDrawable(context, R.drawable.mischief_teamlist_bg);
            }
            return ToastUtils.getDrawable(context, R.drawable.mischief_teamlist_bg_top);
        } else {
            return ToastUtils.getDrawable(context, R.drawable.mischief_teamlist_bg_top);
        }
    }
}

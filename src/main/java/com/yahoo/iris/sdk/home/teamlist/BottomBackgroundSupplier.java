/*
 * Picks the bottom background drawable for an expand row from its selected flag: the selected
 * variant when selectedVariable holds true, and the plain one otherwise.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.content.Context;

import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;

final class BottomBackgroundSupplier implements Func0 {

    private final TeamListRow.ExpandRow model;
    private final Context context;
    private final ToastUtils drawableUtils;
    private final Variable selectedVariable;

    BottomBackgroundSupplier(TeamListRow.ExpandRow model, Context context, ToastUtils drawableUtils, Variable selectedVariable) {
        this.model = model;
        this.context = context;
        this.drawableUtils = drawableUtils;
        this.selectedVariable = selectedVariable;
    }

    @Override
    public final Object call() {
        // The flag is read and unboxed on every call, so a null in selectedVariable throws
        // NullPointerException rather than falling back to the unselected drawable.
        if ((Boolean) selectedVariable.get()) {
            return ToastUtils.getDrawable(context, R.drawable.mischief_teamlist_bg_bottom_selected);
        }
        return ToastUtils.getDrawable(context, R.drawable.mischief_teamlist_bg_bottom);
    }
}

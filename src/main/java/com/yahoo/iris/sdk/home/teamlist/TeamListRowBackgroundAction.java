/*
 * Turns a LinearLayout into an Action1 callback. create wraps the layout once, and every later
 * call sets the value it receives as that same layout's background.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.yahoo.iris.lib.function.Action1;

/**
 * Applies a drawable emitted by a bound variable as the layout's background; a non-Drawable value
 * throws ClassCastException.
 */
final class TeamListRowBackgroundAction implements Action1 {
    private final LinearLayout layout;

    private TeamListRowBackgroundAction(LinearLayout linearLayout) {
        this.layout = linearLayout;
    }

    static Action1 create(LinearLayout linearLayout) {
        return new TeamListRowBackgroundAction(linearLayout);
    }

    @Override
    public final void call(Object obj) {
        // A null value passes the cast unchanged and goes straight to setBackground.
        this.layout.setBackground((Drawable) obj);
    }
}

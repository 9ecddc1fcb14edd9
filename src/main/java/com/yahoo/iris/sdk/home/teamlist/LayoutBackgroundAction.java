/*
 * Forwards each value it receives to one LinearLayout as its background; AddChannelViewHolder uses
 * it for its root layout.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.yahoo.iris.lib.function.Action1;

final class LayoutBackgroundAction implements Action1 {

    private final LinearLayout layout;

    @Override
    public final void call(Object t) {
        // The value must be a Drawable or null; anything else throws a ClassCastException.
        layout.setBackground((Drawable) t);
    }

    private LayoutBackgroundAction(LinearLayout layout) {
        this.layout = layout;
    }

    static Action1 create(LinearLayout linearLayout) {
        return new LayoutBackgroundAction(linearLayout);
    }
}

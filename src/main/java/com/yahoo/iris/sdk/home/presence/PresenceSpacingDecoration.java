/*
 * Adds horizontal gaps between presence images in a RecyclerView: every item except the first gets
 * right-side spacing, and the second item uses an alternate width while a shared boolean flag is
 * true.
 */
package com.yahoo.iris.sdk.home.presence;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yahoo.iris.lib.Variable;
import com.yahoo.mobile.client.android.mischief.R;

public final class PresenceSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int normalSpacing;
    private final int altSpacing;
    private final Variable<Boolean> enabled;

    public PresenceSpacingDecoration(Context ctx, Variable<Boolean> e) {
        Resources res = ctx.getResources();
        normalSpacing = res.getDimensionPixelSize(R.dimen.mischief_title_row_presence_image_spacing);
        altSpacing = res.getDimensionPixelSize(R.dimen.mischief_title_row_presence_image_alt_spacing);
        enabled = e;
    }

    /**
     * Only outRect.right is set, and position 0 returns with outRect untouched. The flag is read
     * on each call, so position 1 with the flag true gets altSpacing, while position 2 always gets
     * normalSpacing.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first item doesn't get any spacing
        if (RecyclerView.getChildLayoutPosition(view) == 0) {
            return;
        }
        // The second item gets the alt spacing while enabled.
        outRect.right = (enabled.get() && RecyclerView.getChildLayoutPosition(view) == 1) ? altSpacing : normalSpacing;
    }
}

/*
 * Picks the count's text color. The result's chosen-by-me flag selects between the mine and
 * not-mine style attributes, and the row's error-drawable resolver turns that attribute into the
 * returned value using the activity. The row must already be injected, because the resolver field
 * is read directly.
 */
package com.yahoo.iris.sdk.conversation.reactions;

import com.yahoo.iris.lib.ReactionCountsByTypeResult;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.mobile.client.android.mischief.R;

final class TextColorFunc implements Func0 {
    private final ReactionRowModel row;
    private final IrisActivity activity;
    private final ReactionCountsByTypeResult result;

    TextColorFunc(ReactionRowModel row, IrisActivity activity, ReactionCountsByTypeResult result) {
        this.row = row;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final Object call() {
        return row.errorDrawableResolver.getErrorColor(activity, (result.getChosenByMe()) ? R.attr.mischief_style_reaction_text_color_mine
                : R.attr.mischief_style_reaction_text_color_not_mine);
    }
}

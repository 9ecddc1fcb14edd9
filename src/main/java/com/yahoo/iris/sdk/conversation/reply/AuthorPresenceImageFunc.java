/*
 * Reads the item variable at call time and passes the item and the activity to
 * ReplyItemHelper.getAuthorPresenceImage, returning the helper's view state unchanged.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.widget.IrisView;

/**
 * Builds the author presence image state of the source item, which may be null.
 */
final class AuthorPresenceImageFunc implements Func0<IrisView.IrisViewState> {
    private final ReplyItemHelper helper;
    private final IrisActivity activity;
    /**
     * Read again on each call, so a later change to the variable shows up in the next result.
     */
    private final Variable itemVariable;

    @Override
    public final IrisView.IrisViewState call() {
        // The cast lets null through; a non-Item value throws ClassCastException before the helper
        // runs.
        return helper.getAuthorPresenceImage(activity, (Item) itemVariable.get());
    }

    AuthorPresenceImageFunc(ReplyItemHelper helper, IrisActivity activity, Variable itemVariable) {
        this.helper = helper;
        this.activity = activity;
        this.itemVariable = itemVariable;
    }
}
